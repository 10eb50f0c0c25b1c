package app.bits;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.Vector;

/**
 * The save file of app.bits, laid out like app.core's GameSave: revision,
 * name, created and modified dates and three counters, then the blocks,
 * each opened by its kind, until the stream ends.
 * File: Constants.joinPath(dir, name) + Constants.prefixText.
 */
public class SaveManager {

    //Header
    int revision = 0;
    String name = new String();
    Date created = new Date();
    Date modified = new Date();
    int counterA = 0;
    int counterB = -1; //not set
    int counterC = -1; //not set

    //Blocks (AbstractState)
    Vector items = new Vector();

    //File information
    private ObjectInputStream input;
    private ObjectOutputStream output;
    private File file;
    private String folder = new String();

    //Open and read a save file
    public boolean open(String aName, String aFolder) {
        input = null;
        name = aName;
        folder = aFolder;
        if (!fileExists()) {
            return false;
        }
        try {
            input = new ObjectInputStream(new FileInputStream(file));
        } catch (IOException e) {
            System.out.println(e.getMessage());
            input = null;
            return false;
        }
        return read();
    }

    private boolean read() {
        try {
            revision = input.readInt();
            //stored name is read but not applied
            String savedName = (String) input.readObject();
            created = (Date) input.readObject();
            modified = (Date) input.readObject();
            counterA = input.readInt();
            counterB = input.readInt();
            counterC = input.readInt();
            items.removeAllElements();
            while (input.available() > 0) {
                AbstractState item = createItem(input.readInt());
                item.readState(input);
                items.addElement(item);
            }
            return true;
        } catch (IOException e) {
            System.out.println(e.getMessage());
        } catch (ClassNotFoundException e) {
            System.out.println(e.getMessage());
        }
        return false;
    }

    //Delete the file and write header and blocks anew
    public boolean resetAndSave() {
        boolean saved = true;
        if (fileExists()) {
            closeAll();
            saved = file.delete();
        }
        if (!saved) {
            return false;
        }
        try {
            FileOutputStream fos = new FileOutputStream(Constants.joinPath(folder, name) + Constants.prefixText);
            output = new ObjectOutputStream(fos);
            output.writeInt(revision);
            output.writeObject(name);
            output.writeObject(created);
            modified = new Date();
            output.writeObject(modified);
            output.writeInt(counterA);
            output.writeInt(counterB);
            output.writeInt(counterC);
            for (int i = 0; i < items.size(); i++) {
                ((AbstractState) items.elementAt(i)).writeState(output);
            }
            output.flush();
            fos.close();
            return true;
        } catch (IOException e) {
            System.out.println(e.getMessage());
            return false;
        }
    }

    public boolean closeAll() {
        try {
            if (input != null) {
                input.close();
                input = null;
            }
            if (output != null) {
                output.close();
                output = null;
            }
            return true;
        } catch (IOException e) {
            System.out.println(e.getMessage());
            return false;
        }
    }

    public String getName() {
        return name;
    }

    public int getCounterA() {
        return counterA;
    }

    public int getCounterB() {
        return counterB;
    }

    public int getCounterC() {
        return counterC;
    }

    private boolean fileExists() {
        file = new File(Constants.joinPath(folder, name) + Constants.prefixText);
        return file.exists();
    }

    //An empty block of the kind
    private AbstractState createItem(int kind) {
        switch (kind) {
            case 100: case 200: case 300:
            case 1100: case 1200: case 1300:
                return new Block(kind);
            case 400:
                return new CandidateSet();
            case 444:
                return new CandidateGrid();
            case 500:
                return new MaskSet();
            case 555:
                return new Board2();
            case 600: case 1600:
                return new BitPattern(kind);
            case 700: case 1700:
                return new BitCell(kind);
            case 800: case 1800:
                return new Board(kind);
        }
        return null;
    }
}
