package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CellList {
    private int rows = 0;
    private int cols = 0;
    private int blocks = 0;
    private int hints;
    private int lives;

    public CellList(int rows, int cols, int blocks) {
        this.rows = rows;
        this.cols = cols;
        this.blocks = blocks;
    }

    public CellList() {
    }

    public int getRows() {
        return this.rows;
    }

    public int getCols() {
        return this.cols;
    }

    public int getBlocks() {
        return this.blocks;
    }

    public int getHints() {
        return this.hints;
    }

    public int getLives() {
        return this.lives;
    }

    // The key is read by RecordList; only what follows it is read here.
    public void readState(ObjectInputStream instream) {
        try {
            this.hints = instream.readInt();
            this.lives = instream.readInt();
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public void writeState(ObjectOutputStream outstream) {
        try {
            outstream.writeInt(this.rows);
            outstream.writeInt(this.cols);
            outstream.writeInt(this.blocks);
            outstream.writeInt(this.hints);
            outstream.writeInt(this.lives);
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public boolean sameAs(CellList other) {
        if (this.rows != other.rows
            || this.cols != other.cols
            || this.blocks != other.blocks
            || this.hints != other.hints
            || this.lives != other.lives) {
            return false;
        }

        return true;
    }
}
