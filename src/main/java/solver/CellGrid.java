package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CellGrid {
    private int width = 0;
    private int height = 0;
    private int depth = 0;
    private int count;
    private byte[] firstBytes;
    private byte[] secondBytes;
    private int[] codes;

    public CellGrid(int width, int height, int depth) {
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    public CellGrid(int width, int height, int depth, int count, byte[] firstBytes, byte[] secondBytes, int[] codes) {
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.count = count;
        this.firstBytes = new byte[firstBytes.length];

        for (int x = 0; x < firstBytes.length; x++) {
            this.firstBytes[x] = firstBytes[x];
        }

        this.secondBytes = new byte[secondBytes.length];

        for (int x = 0; x < secondBytes.length; x++) {
            this.secondBytes[x] = secondBytes[x];
        }

        this.codes = new int[codes.length];

        for (int x = 0; x < codes.length; x++) {
            this.codes[x] = codes[x];
        }
    }

    public CellGrid() {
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

    public byte[] getFirstBytes() {
        return this.firstBytes;
    }

    public byte[] getSecondBytes() {
        return this.secondBytes;
    }

    public int[] getCodes() {
        return this.codes;
    }

    // The key is read by RecordList; only what follows it is read here.
    public void readFrom(ObjectInputStream instream) {
        try {
            this.count = instream.readInt();
            this.firstBytes = new byte[this.count];

            for (int x = 0; x < this.firstBytes.length; x++) {
                this.firstBytes[x] = instream.readByte();
            }

            this.secondBytes = new byte[this.count];

            for (int x = 0; x < this.secondBytes.length; x++) {
                this.secondBytes[x] = instream.readByte();
            }

            this.codes = new int[this.count];

            for (int x = 0; x < this.codes.length; x++) {
                this.codes[x] = instream.readInt();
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

            for (int x = 0; x < this.count; x++) {
                outstream.writeByte(this.firstBytes[x]);
            }

            for (int x = 0; x < this.count; x++) {
                outstream.writeByte(this.secondBytes[x]);
            }

            for (int x = 0; x < this.count; x++) {
                outstream.writeInt(this.codes[x]);
            }
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public boolean sameAs(CellGrid other) {
        if (this.width != other.width
            || this.height != other.height
            || this.depth != other.depth
            || this.count != other.count
            || this.firstBytes.length != other.firstBytes.length
            || this.secondBytes.length != other.secondBytes.length
            || this.codes.length != other.codes.length) {
            return false;
        }

        for (int x = 0; x < this.firstBytes.length; x++) {
            if (this.firstBytes[x] != other.firstBytes[x]) {
                return false;
            }
        }

        for (int x = 0; x < this.secondBytes.length; x++) {
            if (this.secondBytes[x] != other.secondBytes[x]) {
                return false;
            }
        }

        for (int x = 0; x < this.codes.length; x++) {
            if (this.codes[x] != other.codes[x]) {
                return false;
            }
        }

        return true;
    }
}
