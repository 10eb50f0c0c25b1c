package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

// A record whose stored form is its key alone.
public class RecordBlock2 {
    private int kind = 0;
    private int level = 0;
    private int index = 0;

    public RecordBlock2(int kind, int level, int index) {
        this.kind = kind;
        this.level = level;
        this.index = index;
    }

    public RecordBlock2() {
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

    // The key is read by RecordList; nothing follows it.
    public void readFrom(ObjectInputStream instream) {
    }

    public void writeTo(ObjectOutputStream outstream) {
        try {
            outstream.writeInt(this.kind);
            outstream.writeInt(this.level);
            outstream.writeInt(this.index);
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public boolean matches(RecordBlock2 other) {
        return this.kind == other.kind && this.level == other.level && this.index == other.index;
    }
}
