package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SolverState {
    private int width = 0;
    private int height = 0;
    private int depth = 0;
    private int count;
    private int total;
    private int maskLow;
    private int maskHigh;
    private int[] values;

    public SolverState(int width, int height, int depth) {
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    public SolverState(int width, int height, int depth, int count, int total, int maskLow, int maskHigh, int[] values) {
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.count = count;
        this.total = total;
        this.maskLow = maskLow;
        this.maskHigh = maskHigh;
        this.values = new int[values.length];

        for (int x = 0; x < values.length; x++) {
            this.values[x] = values[x];
        }
    }

    public SolverState() {
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getDepth() {
        return this.depth;
    }

    public int getCount() {
        return this.count;
    }

    public int getTotal() {
        return this.total;
    }

    public int getMaskLow() {
        return this.maskLow;
    }

    public int getMaskHigh() {
        return this.maskHigh;
    }

    public int[] getValues() {
        return this.values;
    }

    // The key is read by RecordList; only what follows it is read here.
    public void readFrom(ObjectInputStream instream) {
        try {
            this.count = instream.readInt();
            this.total = instream.readInt();
            this.maskLow = instream.readInt();
            this.maskHigh = instream.readInt();
            this.values = new int[this.count];

            for (int x = 0; x < this.values.length; x++) {
                this.values[x] = instream.readInt();
            }
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public void writeTo(ObjectOutputStream outstream) {
        try {
            outstream.writeInt(this.width);
            outstream.writeInt(this.height);
            outstream.writeInt(this.depth);
            outstream.writeInt(this.count);
            outstream.writeInt(this.total);
            outstream.writeInt(this.maskLow);
            outstream.writeInt(this.maskHigh);

            for (int x = 0; x < this.count; x++) {
                outstream.writeInt(this.values[x]);
            }
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public boolean sameAs(SolverState other) {
        if (this.width != other.width
            || this.height != other.height
            || this.depth != other.depth
            || this.count != other.count
            || this.total != other.total
            || this.maskLow != other.maskLow
            || this.maskHigh != other.maskHigh
            || this.values.length != other.values.length) {
            return false;
        }

        for (int x = 0; x < this.values.length; x++) {
            if (this.values[x] != other.values[x]) {
                return false;
            }
        }

        return true;
    }
}
