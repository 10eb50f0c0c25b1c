package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CoverState {
    private int inputCount = 0;
    private int outputCount = 0;
    private int groupCount = 0;
    private int wordCount;
    private int maskCount;
    private int[] words;
    private int[] masks;

    public CoverState(int inputCount, int outputCount, int groupCount) {
        this.inputCount = inputCount;
        this.outputCount = outputCount;
        this.groupCount = groupCount;
    }

    public CoverState(int inputCount, int outputCount, int groupCount, int wordCount, int maskCount, int[] words, int[] masks) {
        this.inputCount = inputCount;
        this.outputCount = outputCount;
        this.groupCount = groupCount;
        this.wordCount = wordCount;
        this.maskCount = maskCount;
        this.words = new int[words.length];

        for (int x = 0; x < words.length; x++) {
            this.words[x] = words[x];
        }

        this.masks = new int[masks.length];

        for (int x = 0; x < masks.length; x++) {
            this.masks[x] = masks[x];
        }
    }

    public CoverState() {
    }

    public int getInputCount() {
        return this.inputCount;
    }

    public int getOutputCount() {
        return this.outputCount;
    }

    public int getGroupCount() {
        return this.groupCount;
    }

    public int[] getWords() {
        return this.words;
    }

    public int[] getMasks() {
        return this.masks;
    }

    // The key is read by RecordList; only what follows it is read here.
    public void readState(ObjectInputStream instream) {
        try {
            this.wordCount = instream.readInt();
            this.maskCount = instream.readInt();
            this.words = new int[this.wordCount];

            for (int x = 0; x < this.words.length; x++) {
                this.words[x] = instream.readInt();
            }

            this.masks = new int[this.maskCount];

            for (int x = 0; x < this.masks.length; x++) {
                this.masks[x] = instream.readInt();
            }
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public void writeState(ObjectOutputStream outstream) {
        try {
            outstream.writeInt(this.inputCount);
            outstream.writeInt(this.outputCount);
            outstream.writeInt(this.groupCount);
            outstream.writeInt(this.wordCount);
            outstream.writeInt(this.maskCount);

            for (int x = 0; x < this.wordCount; x++) {
                outstream.writeInt(this.words[x]);
            }

            for (int x = 0; x < this.maskCount; x++) {
                outstream.writeInt(this.masks[x]);
            }
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public boolean sameAs(CoverState other) {
        if (this.inputCount != other.inputCount
            || this.outputCount != other.outputCount
            || this.groupCount != other.groupCount
            || this.wordCount != other.wordCount
            || this.maskCount != other.maskCount
            || this.words.length != other.words.length
            || this.masks.length != other.masks.length) {
            return false;
        }

        for (int x = 0; x < this.words.length; x++) {
            if (this.words[x] != other.words[x]) {
                return false;
            }
        }

        for (int x = 0; x < this.masks.length; x++) {
            if (this.masks[x] != other.masks[x]) {
                return false;
            }
        }

        return true;
    }
}
