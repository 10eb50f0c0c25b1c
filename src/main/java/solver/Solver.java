package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Solver {
    private int rows = 0;
    private int cols = 0;
    private int blocks = 0;
    private int hints;
    private int mask;
    private int lives;
    private int[] rowState;
    private int[] colState;
    private int[] boxState;
    private int[] diagState;

    public Solver(int rows, int cols, int blocks) {
        this.rows = rows;
        this.cols = cols;
        this.blocks = blocks;
    }

    public Solver(int rows, int cols, int blocks, int hints, int mask, int lives, int[] rowState, int[] colState, int[] boxState, int[] diagState) {
        this.rows = rows;
        this.cols = cols;
        this.blocks = blocks;
        this.hints = hints;
        this.mask = mask;
        this.lives = lives;
        this.rowState = new int[rowState.length];

        for (int x = 0; x < rowState.length; x++) {
            this.rowState[x] = rowState[x];
        }

        this.colState = new int[colState.length];

        for (int x = 0; x < colState.length; x++) {
            this.colState[x] = colState[x];
        }

        this.boxState = new int[boxState.length];

        for (int x = 0; x < boxState.length; x++) {
            this.boxState[x] = boxState[x];
        }

        this.diagState = new int[diagState.length];

        for (int x = 0; x < diagState.length; x++) {
            this.diagState[x] = diagState[x];
        }
    }

    public Solver() {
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

    public int getMask() {
        return this.mask;
    }

    public int getLives() {
        return this.lives;
    }

    public int[] getRowState() {
        return this.rowState;
    }

    public int[] getColState() {
        return this.colState;
    }

    public int[] getBoxState() {
        return this.boxState;
    }

    public int[] getDiagState() {
        return this.diagState;
    }

    // The key is read by RecordList; only what follows it is read here.
    public void readState(ObjectInputStream instream) {
        try {
            this.hints = instream.readInt();
            this.mask = instream.readInt();
            this.lives = instream.readInt();
            this.rowState = new int[instream.readInt()];

            for (int x = 0; x < this.rowState.length; x++) {
                this.rowState[x] = instream.readInt();
            }

            this.colState = new int[instream.readInt()];

            for (int x = 0; x < this.colState.length; x++) {
                this.colState[x] = instream.readInt();
            }

            this.boxState = new int[instream.readInt()];

            for (int x = 0; x < this.boxState.length; x++) {
                this.boxState[x] = instream.readInt();
            }

            this.diagState = new int[instream.readInt()];

            for (int x = 0; x < this.diagState.length; x++) {
                this.diagState[x] = instream.readInt();
            }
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
            outstream.writeInt(this.mask);
            outstream.writeInt(this.lives);
            outstream.writeInt(this.rowState.length);

            for (int x = 0; x < this.rowState.length; x++) {
                outstream.writeInt(this.rowState[x]);
            }

            outstream.writeInt(this.colState.length);

            for (int x = 0; x < this.colState.length; x++) {
                outstream.writeInt(this.colState[x]);
            }

            outstream.writeInt(this.boxState.length);

            for (int x = 0; x < this.boxState.length; x++) {
                outstream.writeInt(this.boxState[x]);
            }

            outstream.writeInt(this.diagState.length);

            for (int x = 0; x < this.diagState.length; x++) {
                outstream.writeInt(this.diagState[x]);
            }
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public boolean sameAs(Solver other) {
        if (this.rows != other.rows
            || this.cols != other.cols
            || this.blocks != other.blocks
            || this.hints != other.hints
            || this.mask != other.mask
            || this.lives != other.lives
            || this.rowState.length != other.rowState.length
            || this.colState.length != other.colState.length
            || this.boxState.length != other.boxState.length
            || this.diagState.length != other.diagState.length) {
            return false;
        }

        for (int x = 0; x < this.rowState.length; x++) {
            if (this.rowState[x] != other.rowState[x]) {
                return false;
            }
        }

        for (int x = 0; x < this.colState.length; x++) {
            if (this.colState[x] != other.colState[x]) {
                return false;
            }
        }

        for (int x = 0; x < this.boxState.length; x++) {
            if (this.boxState[x] != other.boxState[x]) {
                return false;
            }
        }

        for (int x = 0; x < this.diagState.length; x++) {
            if (this.diagState[x] != other.diagState[x]) {
                return false;
            }
        }

        return true;
    }
}
