package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** The index at the head of a save file: its name, whether records follow,
 * the page counters and the position of the values in the data file.
 * */
public class SaveState {

    //~ Instance/static variables ..............................................

    private String name = "";
    private boolean modified = false;
    private int level = 1;
    private int score = -1; //not counted
    private int rank = 0;
    private long bestTime = -1; //no values
    private long bestScore = -1; //no data file
    private long lastTime = -1;

    //~ Methods ................................................................

    public void setName(String newName) {
        name = newName;
    }

    public String getName() {
        return name;
    }

    public String getFirstName() {
        return name;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean flag) {
        modified = flag;
    }

    public int getLevel() {
        return level;
    }

    public int getScore() {
        return score;
    }

    public int getRank() {
        return rank;
    }

    public void setBestTime(long value) {
        bestTime = value;
    }

    public long getBestTime() {
        return bestTime;
    }

    public void setBestScore(long value) {
        bestScore = value;
    }

    public long getBestScore() {
        return bestScore;
    }

    public long getLastTime() {
        return lastTime;
    }

    public boolean readFromStream(ObjectInputStream in) {

        //Read the index in the order writeToStream wrote it:
        try {
            name = in.readUTF();
            modified = in.readBoolean();
            level = in.readInt();
            score = in.readInt();
            rank = in.readInt();
            bestTime = in.readLong();
            bestScore = in.readLong();
            lastTime = in.readLong();

            return true;
        } catch (IOException ex) {
            System.out.println(ex.getMessage());

            return false;
        }
    }

    public void writeToStream(ObjectOutputStream out) throws IOException {
        out.writeUTF(name);
        out.writeBoolean(modified);
        out.writeInt(level);
        out.writeInt(score);
        out.writeInt(rank);
        out.writeLong(bestTime);
        out.writeLong(bestScore);
        out.writeLong(lastTime);
    }

    public boolean matches(SaveState other) {
        return name.equalsIgnoreCase(other.name) && (modified == other.modified) &&
               (level == other.level) && (score == other.score) &&
               (rank == other.rank) && (bestTime == other.bestTime) &&
               (bestScore == other.bestScore) && (lastTime == other.lastTime);
    }

    public void copyFrom(SaveState other) {
        name = other.name;
        modified = other.modified;
        level = other.level;
        score = other.score;
        rank = other.rank;
        bestTime = other.bestTime;
        bestScore = other.bestScore;
        lastTime = other.lastTime;
    }
}
