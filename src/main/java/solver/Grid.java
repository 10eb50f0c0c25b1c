package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Grid {
    private int rows = 0;
    private int cols = 0;
    private int blocks = 0;
    private int hints;
    private int mask;
    private int lives;
    private int score;
    private int[] cells;

    public Grid(int rows, int cols, int blocks) {
        this.rows = rows;
        this.cols = cols;
        this.blocks = blocks;
    }

    public Grid(int rows, int cols, int blocks, int hints, int mask, int lives, int score, int[] cells) {
        this.rows = rows;
        this.cols = cols;
        this.blocks = blocks;
        this.hints = hints;
        this.mask = mask;
        this.lives = lives;
        this.score = score;
        this.cells = new int[cells.length];

        for (int x = 0; x < cells.length; x++) {
            this.cells[x] = cells[x];
        }
    }

    public Grid() {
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

    public int getScore() {
        return this.score;
    }

    public int[] getCells() {
        return this.cells;
    }

    // The key is read by RecordList; only what follows it is read here.
    public void readState(ObjectInputStream instream) {
        try {
            this.hints = instream.readInt();
            this.mask = instream.readInt();
            this.lives = instream.readInt();
            this.score = instream.readInt();
            this.cells = new int[instream.readInt()];

            for (int x = 0; x < this.cells.length; x++) {
                this.cells[x] = instream.readInt();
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
            outstream.writeInt(this.score);
            outstream.writeInt(this.cells.length);

            for (int x = 0; x < this.cells.length; x++) {
                outstream.writeInt(this.cells[x]);
            }
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public boolean sameAs(Grid other) {
        if (this.rows != other.rows
            || this.cols != other.cols
            || this.blocks != other.blocks
            || this.hints != other.hints
            || this.mask != other.mask
            || this.lives != other.lives
            || this.score != other.score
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
