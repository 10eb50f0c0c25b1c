package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

// A record whose stored form is its key alone.
public class LongBlock {
    private int width = 0;
    private int height = 0;
    private int depth = 0;

    public LongBlock(int width, int height, int depth) {
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    public LongBlock() {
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

    // The key is read by RecordList; nothing follows it.
    public void readFrom(ObjectInputStream instream) {
    }

    public void writeTo(ObjectOutputStream outstream) {
        try {
            outstream.writeInt(this.width);
            outstream.writeInt(this.height);
            outstream.writeInt(this.depth);
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public boolean matches(LongBlock other) {
        return this.width == other.width && this.height == other.height && this.depth == other.depth;
    }
}
