/*
 * Keeps one saved game's settings and a list of State items, and stores them in a file built from
 * folder, name and a PathUtils suffix using Java object streams. The call order is load, then
 * read, then close: load opens the stream only if the file is there, and read fills the fields and
 * rebuilds the items. save deletes any existing file, then writeState writes the fields in the
 * same order read expects, followed by the items. Items are looked up by version number or by
 * class. equalsState compares two saves field by field, then item by item.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.Vector;

public class GameSave {

    //Game attributes
    private int revision = 0;
    /**
     * Together with folder, gives the file path used by fileExists and save, so changing either
     * one points the next load or save at a different file.
     */
    private String name = new String();
    private int level = 1;
    private Date created = new Date();
    private Date modified = new Date();
    private int lives = 1;
    private int bestScore = -1; //not set
    private int bonus = -1; //not set
    private long total = 0;
    private int maxItems = 20;

    //Saved game information
    private Vector items = new Vector();


    //File information
    private ObjectInputStream input;
    private ObjectOutputStream output;
    /**
     * Set by fileExists and cleared by deleteFile, so deleteFile only acts on a file that
     * fileExists looked up first.
     */
    private File file;
    private String folder = new String();

    //Method to open a saved game
    protected boolean load(String aName, String aFolder) {
        boolean created = false;

        try {
            // Cleared first so that any failed load leaves read returning false instead of reading
            // an older stream.
            input = null;
            folder = aFolder;
            name = aName;
            // Also sets the file field from the folder and name just assigned, so the stream below
            // opens that path.
            if (!fileExists()) {
                return false;
            }
            input = new ObjectInputStream(new FileInputStream(file));
            created = true;
        } catch (IOException e) {
            System.out.println(xorDecode("") + e.getMessage());
            input = null;
            return false;
        }

        return created;
    }

    //Method to read an open game
    protected boolean read() {
        String s = "";
        boolean read = false;

        try {
            // With no open stream, returns false and leaves every field as it was.
            if (input == null) {
                return read;
            }

            //read state
            revision = input.readInt();
            //stored name is read but not applied
            String savedName = (String) input.readObject();
            // Fields must be read in exactly the order writeState writes them, because object
            // streams carry no field names.
            level = input.readInt();
            created = (Date) input.readObject();
            modified = (Date) input.readObject();
            lives = input.readInt();
            bestScore = input.readInt();
            bonus = input.readInt();
            total = input.readLong();
            maxItems = input.readInt();
            //clear items
            items.removeAllElements();
            //read items
            int t = 0;
            // Stays null until a version number is read, because the item's type depends on that
            // number.
            State item = null;

            // The item loop runs only while the stream reports bytes available; t is set to -1
            // only to end the loop, not as a value read from the file.
            if (input.available() > 0) {
                while (t != -1) {
                    if (input.available() > 0) {
                        // Each item is expected to start with an int version, which createItem
                        // maps to an empty subtype that then reads its own data from the same
                        // stream.
                        t = input.readInt();
                        item = createItem(t);
                        item.readFrom(input);
                        items.addElement(item);
                        item = null;
                    } else {
                        t = -1;
                    }
                }
             }

            // Becomes true only if all fields and items were read without an exception.
            read = true;
        }
        catch (IOException e) {
            System.out.println(xorDecode(""));
        }
        catch (ClassNotFoundException e) {
            System.out.println(xorDecode(""));
        }

        return read;
    }

    //Method to save an open game
    protected boolean save() {
        boolean saved = true;
        // An existing file is deleted first; if the delete fails, saved is false and nothing is
        // written.
        if (fileExists()) saved = deleteFile();

        if (saved) {
            try {
                //construct
                FileOutputStream fos = new FileOutputStream(PathUtils.joinPath(folder, name)+PathUtils.prefixText);
                output = null;
                output = new ObjectOutputStream(fos);
                writeState();
                // Flushes the object stream before closing the file stream, so buffered data
                // reaches the file.
                output.flush();
                fos.close();
                saved = true;
            } catch (IOException e) {
                System.out.println(xorDecode(""));
                saved = false;
            }
        }

        return saved;
    }

    //Method to close an open game
    protected boolean close() {
        // Closes whichever streams are open and clears them; returns true only if no close threw.
        boolean closed = false;

        try {
            if (input != null) {
                input.close();
                input = null;
            }
            if (output != null) {
                output.close();
                output = null;
            }
            closed = true;
        } catch (IOException e) {
            System.out.println(xorDecode(""));
        }

        return closed;
    }


    //Getters
    protected String getName() {
        return name;
    }
    protected String getFolder() {
        return folder;
    }
    protected int getLevel() {
        return level;
    }
    protected Date getCreated() {
        return created;
    }
    protected Date getModified() {
        return modified;
    }
    protected int getLives() {
        return lives;
    }
    protected int getBestScore() {
        return bestScore;
    }
    protected int getBonus() {
        return bonus;
    }
    protected long getTotal() {
        return total;
    }
    protected int getMaxItems() {
        return maxItems;
    }

    //Setters
    protected void setName(String aName) {
        name = aName;
    }
    protected void setLevel(int aLevel) {
        level = aLevel;
    }

    protected void setCreatedNow() {
        created = new Date();
    }

    protected void setCreated(Date aCreated) {
        created = aCreated;
    }

    protected void setModifiedNow() {
        modified = new Date();
    }

    protected void setModified(Date aModified) {
        modified = aModified;
    }

    protected void setLives(int aLives) {
        lives = aLives;
    }

    protected void setBestScore(int aBestScore) {
        bestScore = aBestScore;
    }

    protected void setBonus(int aBonus) {
        bonus = aBonus;
    }

    protected void setTotal(long aTotal) {
        total = aTotal;
    }

    protected void setMaxItems(int aMaxItems) {
        maxItems = aMaxItems;
    }

    //Create replacement or clone
    protected void copyFrom(GameSave aGame) {
        revision = aGame.revision;
        name = aGame.name;
        folder = aGame.folder;
        level = aGame.level;
        // The dates are assigned by reference, so both saves share the same Date objects.
        created = aGame.created;
        modified = aGame.modified;
        lives = aGame.lives;
        bestScore = aGame.bestScore;
        bonus = aGame.bonus;
        total = aGame.total;
        maxItems = aGame.maxItems;
        // Emptied first so that index i below lines up with the source list while it is rebuilt.
        items.removeAllElements();

        for (int i = 0; i < aGame.items.size(); i++) {
            // Adds a new empty item of the same version and then copies the source item into it,
            // so the two saves do not share item objects.
            items.addElement(createItem(((State)aGame.items.elementAt(i)).getVersion()));
            ((State)items.elementAt(i)).copyFrom((State)aGame.items.elementAt(i));
        }
    }

    /**
     * Same as copyFrom, but the new name and folder make a later save write to a different file.
     */
    protected void copyFromAs(GameSave aGame, String aName, String aFolder) {
        copyFrom(aGame);
        name = aName;
        folder = aFolder;
    }

    /**
     * Replaces the first item with the same getVersion at its current position, or appends the
     * item if none has that version. Example: with versions [100, 300], adding a 300 replaces
     * index 1, while adding a 500 appends at index 2.
     */
    protected void addOrReplace(State aItem) {
        boolean addItem = true;

        for (int i = 0; i < items.size(); i++) {
            //find and set data of the same class
            if (((State)items.elementAt(i)).getVersion() == aItem.getVersion()) {
                items.remove(i);
                items.insertElementAt(aItem, i);
                addItem = false;
                // Setting i to the size ends the loop after the first match.
                i = items.size();
            }
        }

        if (addItem) items.addElement(aItem);
    }

    /**
     * Finds the first item of exactly the same class and returns its sameAs result; returns false
     * if no item has that class.
     */
    protected boolean mergeItem(State aItem) {
        for (int i = 0; i < items.size(); i++) {
            if (items.elementAt(i).getClass().equals(aItem.getClass())) {
             return ((State)items.elementAt(i)).sameAs(aItem);
           }
        }

        return false;
    }

    /**
     * After the sizes match, each element of aColl must find an item of its class here that is
     * sameAs it, so the two lists can be in different orders.
     */
    protected boolean matchesItems(Vector aColl) {
        if (items.size() != aColl.size()) {
            return false;
        }

        for (int i = 0; i < items.size(); i++) {
            if (!mergeItem((State)aColl.elementAt(i))) {
                return false;
            }
        }

        return true;
    }

    //File exists
    private boolean fileExists() {
        // Rebuilds the file from the current folder and name on each call, so a rename takes
        // effect at once.
        file = new File(PathUtils.joinPath(folder, name)+PathUtils.prefixText);
        return file.exists();
    }

    //Write state
    private boolean writeState() {
        boolean write = false;
        try {
            output.writeInt(revision);
            output.writeObject(name);
            output.writeInt(level);
            output.writeObject(created);
            // The modified time is reset to now both in this object and in the file being written.
            modified = new Date();
            output.writeObject(modified);
            output.writeInt(lives);
            output.writeInt(bestScore);
            output.writeInt(bonus);
            output.writeLong(total);
            output.writeInt(maxItems);
            // Items come last, after every fixed field, which matches the order read uses.
            writeItems();
            write = true;
        }
        catch (IOException e) {
            System.out.println(xorDecode(""));
        }

        return write;
    }

    //Write objects
    private void writeItems() {
        for (int i = 0; i < items.size(); i++) {
            ((State)items.elementAt(i)).writeTo(output);
        }
    }

    //Delete file
    private boolean deleteFile() {
        // Returns false if no file was looked up or if the delete fails; the field is cleared in
        // both cases.
        boolean deleted = false;
        if (file != null) {
            deleted = file.delete();
            file = null;
        }

        return deleted;
    }

    //Create a empty sub type
    private State createItem(int aVersion) {
        // Maps each listed version number to a new empty State subtype; any other number, such as
        // 600, returns null.
        State state = null;

        switch (aVersion) {
            case 100:
                state = new ByteMaskState();
                break;
            case 200:
                state = new ByteGene();
                break;
            case 300:
                state = new RangeChoice();
                break;
            case 400:
                state = new WrapperGene();
                break;
            case 500:
                state = new AdaptiveChoice();
                break;
            case 700:
                state = new SimpleChoice();
                break;
            case 1200:
                state = new Board();
                break;
            case 1300:
                state = new MaskedValues();
                break;
            case 1400:
                state = new ArrayGene();
                break;
        }

        return state;
    }

    /**
     * Uses an item built from the version only to get its class, then returns the first stored
     * item of exactly that class, or null if the version is unknown or nothing matches.
     */
    protected Object findItem(int aVersion) {
        State probe = createItem(aVersion);

        if (probe != null) {
            for (int i = 0; i < items.size(); i++) {
                if (probe.getClass().equals(items.elementAt(i).getClass())) {
                    return items.elementAt(i);
                }
            }
        }

        return null;
    }

    /**
     * Removes only the first item whose class equals the class built for aVersion.
     */
    protected boolean removeItem(int aVersion) {
        State probe = createItem(aVersion);

        for (int i = 0; i < items.size(); i++) {
            if (probe.getClass().equals(items.elementAt(i).getClass())) {
                items.removeElementAt(i);
                return true;
            }
        }

        return false;
    }

    //Equals save
    protected boolean equalsState(GameSave aGame) {
        // Compares names ignoring case and skips folder, created and modified, so copies saved at
        // different times or places can still be equal.
        boolean equal = false;

        if (revision != aGame.revision) return equal;
        if (!name.equalsIgnoreCase(aGame.name)) return equal;
        if (level != aGame.level) return equal;
        if (lives != aGame.lives) return equal;
        if (bestScore != aGame.bestScore) return equal;
        if (bonus != aGame.bonus) return equal;
        if (total != aGame.total) return equal;
        if (maxItems != aGame.maxItems) return equal;
        if (items.size() != aGame.items.size()) return equal;

        return this.matchesItems(aGame.items);
    }

    /**
     * XORs each character with one of five key values, chosen by the character's position mod 5;
     * running the result through again gives back the input.
     */
    private static String xorDecode(String value) {
        final char[] dsValue = value.toCharArray();
        final int len = dsValue.length;
        for (int i = 0; i < len; i++) {
            dsValue[i] ^= ((i % 5) == 0 ? 56 :
                    ((i % 5) == 1 ? 65 :
                        ((i % 5) == 2 ? 37 :
                            ((i % 5) == 3 ? 5 : 103))));
        }
        return new String(dsValue);
    }
}
