package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BitGrid {
    private int kind = 0;
    private int level = 0;
    private int index = 0;
    private int total;
    private int[] cells;

    public BitGrid(int kind, int level, int total, int[] cells) {
        this.kind = kind;
        this.level = level;
        this.total = total;
        this.cells = new int[cells.length];

        for (int x = 0; x < cells.length; x++) {
            this.cells[x] = cells[x];
        }
    }

    public BitGrid() {
    }

    public int getKind() {
        return this.kind;
    }

    public int getLevel() {
        return this.level;
    }

    public int getIndex() {
        return this.index;
    }

    public int getTotal() {
        return this.total;
    }

    public int[] getCells() {
        return this.cells;
    }

    public void setAll(int kind, int level, int index) {
        this.kind = kind;
        this.level = level;
        this.index = index;
    }

    // The key is read by RecordList; only what follows it is read here.
    public void readFrom(ObjectInputStream instream) {
        try {
            this.total = instream.readInt();
            this.cells = new int[this.total];

            for (int x = 0; x < this.cells.length; x++) {
                this.cells[x] = instream.readInt();
            }
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public void writeTo(ObjectOutputStream outstream) {
        try {
            outstream.writeInt(this.kind);
            outstream.writeInt(this.level);
            outstream.writeInt(this.index);
            outstream.writeInt(this.total);

            for (int x = 0; x < this.total; x++) {
                outstream.writeInt(this.cells[x]);
            }
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public boolean matches(BitGrid other) {
        if (this.kind != other.kind
            || this.level != other.level
            || this.index != other.index
            || this.total != other.total
            || this.cells.length != other.cells.length) {
            return false;
        }

        for (int x = 0; x < this.cells.length; x++) {
            if (this.cells[x] != other.cells[x]) {
                return false;
            }
        }

        return true;
    }
}
