package app.core;

import java.util.Date;
import java.util.Vector;

/**
 * GameSession is a facade over GameSave and RecordStore that provides
 * a higher-level API for loading, saving and checking a game record.
 */
public class GameSession {

    private GameSave save;
    private RecordStore checker;

    /** Create a new session with internal save and store. */
    public GameSession() {
        this.save = new GameSave();
        this.checker = new RecordStore();
    }

    /**
     * Attempt to login and load a save.
     *
     * @param username username
     * @param password password
     * @return true if load succeeded, false otherwise
     */
    public boolean login(String username, String password) {
        boolean loaded = false;

        if (save.load(username, password)) {
            loaded = save.read();
        }

        isConsistent(); // cleanup streams

        if (loaded) {
            return true;
        } else {
            return false;
        }
    }

    /** Get username. */
    public String getName() {
        return save.getName();
    }

    /** Get password. */
    public String getTitle() {
        return save.getFolder();
    }

    /** Get player level. */
    public int getScore() {
        return save.getLevel();
    }

    /** Get save creation timestamp. */
    public Date getCreated() {
        return save.getCreated();
    }

    /** Get save modification timestamp. */
    public Date getUpdated() {
        return save.getModified();
    }

    /** Get current level. */
    public int getLevel() {
        return save.getLives();
    }

    /** Get rank. */
    public int getRank() {
        return save.getBestScore();
    }

    /** Get flags. */
    public int getFlags() {
        return save.getBonus();
    }

    /** Get total accumulated value. */
    public long getTotal() {
        return save.getTotal();
    }

    /** Get saved item index. */
    public int getIndex() {
        return save.getMaxItems();
    }

    /** Set username. */
    public void setName(String username) {
        save.setName(username);
    }

    /** Set level/score. */
    public void setScore(int score) {
        save.setLevel(score);
    }

    /** Reset save to current time as created. */
    public void clearAll() {
        save.setCreatedNow();
    }

    /** Set creation time. */
    public void setCreated(Date date) {
        save.setCreated(date);
    }

    /** Set modification to now. */
    public void save() {
        save.setModifiedNow();
    }

    /** Set modification time. */
    public void setUpdated(Date date) {
        save.setModified(date);
    }

    /** Set lives/level. */
    public void setLevel(int level) {
        save.setLives(level);
    }

    /** Set rank. */
    public void setRank(int rank) {
        save.setBestScore(rank);
    }

    /** Set flags. */
    public void setFlags(int flags) {
        save.setBonus(flags);
    }

    /** Set total. */
    public void setTotal(long total) {
        save.setTotal(total);
    }

    /** Set index. */
    public void setIndex(int index) {
        save.setMaxItems(index);
    }

    /** Replace save with another record. */
    public void setRecord(GameSave other) {
        save.copyFrom(other);
    }

    /** Copy state from another session. */
    public void copyFrom(GameSession session) {
        setRecord(session.save);
    }

    /** Copy state from another record with new credentials. */
    public void updateRecord(GameSave other, String user, String pass) {
        save.copyFromAs(other, user, pass);
    }

    /** Copy session state with new credentials. */
    public void updateFrom(GameSession session, String user, String pass) {
        save.copyFromAs(session.save, user, pass);
    }

    /** Retrieve item by index. */
    public Object getItem(int index) {
        Object item = save.findItem(index);
        return item;
    }

    /** Remove item at index, return true if removed. */
    public boolean hasItem(int index) {
        return save.removeItem(index);
    }

    /** Replace or add state. */
    public void setState(State state) {
        save.addOrReplace(state);
    }

    /** Merge the given state into the save. */
    public boolean matchesState(State state) {
        return save.mergeItem(state);
    }

    /**
     * Pass the items of the vector to the save.
     * @return the save's result for these items.
     */
    public boolean loadItems(Vector list) {
        return save.matchesItems(list);
    }

    /**
     * Compare in-memory GameSave with the stored one.
     * @return code (0=stored record not loaded, 1=same, 2=differs but the
     *         store entry exists, 3=differs otherwise).
     */
    public int checkStatus() {
        int code = 0;
        GameSession temp = new GameSession();

        if (temp.login(save.getName(), save.getFolder())) {
            if (save.equalsState(temp.save)) {
                code = 1;
            } else if (temp.checker.exists4(temp.save.getName(), temp.save.getFolder())) {
                code = 2;
            } else {
                code = 3;
            }
        }

        temp.isConsistent();
        return code;
    }

    /** True if total > 0. */
    public boolean hasTotal() {
        if (save.getTotal() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /** Save the record. */
    public boolean isValid() {
        return save.save();
    }

    /** Create new record entry. */
    public boolean verifyChecksum() {
        checker.setLocation(save.getName(), save.getFolder());
        return checker.create();
    }

    /** Write bit array with length. */
    public boolean matchesBits(long[] bits, int length) {
        return checker.writeLongs(bits, length);
    }

    /** Open the record store for the current credentials. */
    public boolean isChecked() {
        return checker.open(save.getName(), save.getFolder());
    }

    /** Read bit array into output. */
    public int countBits(long[] out, int max) {
        return checker.readLongs(out, max);
    }

    /** Seek and read bit array. */
    public int scanBits(long[] out, int offset, int max) {
        return checker.readAt(out, offset, max);
    }

    /** Remove RecordStore entirely. */
    public boolean isCheckerReady() {
        return checker.delete();
    }

    /** Close underlying streams. */
    public boolean isConsistent() {
        if (save.close() && checker.closeStream()) {
            return true;
        } else {
            return false;
        }
    }
}
