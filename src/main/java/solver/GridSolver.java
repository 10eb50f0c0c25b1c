package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class GridSolver {
    private int size = 0;
    private int blocks = 0;
    private int count = 0;
    private int dirs;
    private int mask;
    private int flags;
    private int fixedOn;
    private int fixedOff;
    private int fixedMask;

    public GridSolver(int size, int blocks, int count) {
        this.size = size;
        this.blocks = blocks;
        this.count = count;
    }

    public GridSolver(int size, int blocks, int count, int dirs, int mask, int flags, int fixedOn, int fixedOff, int fixedMask) {
        this.size = size;
        this.blocks = blocks;
        this.count = count;
        this.dirs = dirs;
        this.mask = mask;
        this.flags = flags;
        this.fixedOn = fixedOn;
        this.fixedOff = fixedOff;
        this.fixedMask = fixedMask;
    }

    public GridSolver() {
    }

    public int getSize() {
        return this.size;
    }

    public int getBlocks() {
        return this.blocks;
    }

    public int getCount() {
        return this.count;
    }

    public int getDirs() {
        return this.dirs;
    }

    public int getMask() {
        return this.mask;
    }

    public int getFlags() {
        return this.flags;
    }

    public int getFixedOn() {
        return this.fixedOn;
    }

    public int getFixedOff() {
        return this.fixedOff;
    }

    public int getFixedMask() {
        return this.fixedMask;
    }

    // The key is read by RecordList; only what follows it is read here.
    public void readState(ObjectInputStream instream) {
        try {
            this.dirs = instream.readInt();
            this.mask = instream.readInt();
            this.flags = instream.readInt();
            this.fixedOn = instream.readInt();
            this.fixedOff = instream.readInt();
            this.fixedMask = instream.readInt();
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public void writeState(ObjectOutputStream outstream) {
        try {
            outstream.writeInt(this.size);
            outstream.writeInt(this.blocks);
            outstream.writeInt(this.count);
            outstream.writeInt(this.dirs);
            outstream.writeInt(this.mask);
            outstream.writeInt(this.flags);
            outstream.writeInt(this.fixedOn);
            outstream.writeInt(this.fixedOff);
            outstream.writeInt(this.fixedMask);
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public boolean isSameAs(GridSolver other) {
        if (this.size != other.size
            || this.blocks != other.blocks
            || this.count != other.count
            || this.dirs != other.dirs
            || this.mask != other.mask
            || this.flags != other.flags
            || this.fixedOn != other.fixedOn
            || this.fixedOff != other.fixedOff
            || this.fixedMask != other.fixedMask) {
            return false;
        }

        return true;
    }
}
