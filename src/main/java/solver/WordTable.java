package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

// A table of named codes; its key is fixed, so RecordList builds it without one.
public class WordTable {
    private int version = 1;
    private int mode = AppConfig.code31;
    private int option = 0;
    private String[] names;
    private int[] codes;
    private int rows;
    private int cols;

    public WordTable(String[] names, int[] codes, int rows, int cols) {
        this.names = new String[names.length];

        for (int x = 0; x < names.length; x++) {
            this.names[x] = names[x];
        }

        this.codes = new int[codes.length];

        for (int x = 0; x < codes.length; x++) {
            this.codes[x] = codes[x];
        }

        this.rows = rows;
        this.cols = cols;
    }

    public WordTable() {
    }

    public int getVersion() {
        return this.version;
    }

    public int getMode() {
        return this.mode;
    }

    public int getOption() {
        return this.option;
    }

    public String[] getNames() {
        return this.names;
    }

    public int[] getCodes() {
        return this.codes;
    }

    public int getRows() {
        return this.rows;
    }

    public int getCols() {
        return this.cols;
    }

    // The key is read by RecordList; only what follows it is read here.
    public void readFrom(ObjectInputStream instream) {
        try {
            this.rows = instream.readInt();
            this.cols = instream.readInt();
            this.names = new String[instream.readInt()];

            for (int x = 0; x < this.names.length; x++) {
                this.names[x] = instream.readUTF();
            }

            this.codes = new int[instream.readInt()];

            for (int x = 0; x < this.codes.length; x++) {
                this.codes[x] = instream.readInt();
            }
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public void writeTo(ObjectOutputStream outstream) {
        try {
            outstream.writeInt(this.version);
            outstream.writeInt(this.mode);
            outstream.writeInt(this.option);
            outstream.writeInt(this.rows);
            outstream.writeInt(this.cols);
            outstream.writeInt(this.names.length);

            for (int x = 0; x < this.names.length; x++) {
                outstream.writeUTF(this.names[x]);
            }

            outstream.writeInt(this.codes.length);

            for (int x = 0; x < this.codes.length; x++) {
                outstream.writeInt(this.codes[x]);
            }
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public boolean matches(WordTable other) {
        if (this.version != other.version
            || this.mode != other.mode
            || this.option != other.option
            || this.rows != other.rows
            || this.cols != other.cols
            || this.names.length != other.names.length
            || this.codes.length != other.codes.length) {
            return false;
        }

        for (int x = 0; x < this.names.length; x++) {
            if (!this.names[x].equals(other.names[x])) {
                return false;
            }
        }

        for (int x = 0; x < this.codes.length; x++) {
            if (this.codes[x] != other.codes[x]) {
                return false;
            }
        }

        return true;
    }
}
