package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

// A record whose stored form is its key alone.
public class RecordBlock {
    private int width = 0;
    private int height = 0;
    private int depth = 0;

    public RecordBlock(int width, int height, int depth) {
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    public RecordBlock() {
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
    public void readFromStream(ObjectInputStream instream) {
    }

    public void writeToStream(ObjectOutputStream outstream) {
        try {
            outstream.writeInt(this.width);
            outstream.writeInt(this.height);
            outstream.writeInt(this.depth);
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public boolean matches(RecordBlock other) {
        return this.width == other.width && this.height == other.height && this.depth == other.depth;
    }
}
