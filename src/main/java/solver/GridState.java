package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class GridState {
    private int width = 0;
    private int height = 0;
    private int depth = 0;
    private int spanX;
    private int spanZ;

    public GridState(int width, int height, int depth) {
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    public GridState() {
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

    public int getSpanX() {
        return this.spanX;
    }

    public int getSpanZ() {
        return this.spanZ;
    }

    // The key is read by RecordList; only what follows it is read here.
    public void readState(ObjectInputStream instream) {
        try {
            this.spanX = instream.readInt();
            this.spanZ = instream.readInt();
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public void writeState(ObjectOutputStream outstream) {
        try {
            outstream.writeInt(this.width);
            outstream.writeInt(this.height);
            outstream.writeInt(this.depth);
            outstream.writeInt(this.spanX);
            outstream.writeInt(this.spanZ);
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public boolean isSameAs(GridState other) {
        if (this.width != other.width
            || this.height != other.height
            || this.depth != other.depth
            || this.spanX != other.spanX
            || this.spanZ != other.spanZ) {
            return false;
        }

        return true;
    }
}
