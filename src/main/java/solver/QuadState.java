package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class QuadState {
    private int inputCount = 0;
    private int outputCount = 0;
    private int groupCount = 0;
    private int firstValue;
    private int secondValue;
    private int thirdValue;
    private int fourthValue;

    public QuadState(int inputCount, int outputCount, int groupCount) {
        this.inputCount = inputCount;
        this.outputCount = outputCount;
        this.groupCount = groupCount;
    }

    public QuadState(int inputCount, int outputCount, int groupCount, int firstValue, int secondValue, int thirdValue, int fourthValue) {
        this.inputCount = inputCount;
        this.outputCount = outputCount;
        this.groupCount = groupCount;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    public QuadState() {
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

    public int getFirstValue() {
        return this.firstValue;
    }

    public int getSecondValue() {
        return this.secondValue;
    }

    public int getThirdValue() {
        return this.thirdValue;
    }

    public int getFourthValue() {
        return this.fourthValue;
    }

    // The key is read by RecordList; only what follows it is read here.
    public void readState(ObjectInputStream instream) {
        try {
            this.firstValue = instream.readInt();
            this.secondValue = instream.readInt();
            this.thirdValue = instream.readInt();
            this.fourthValue = instream.readInt();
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
            outstream.writeInt(this.firstValue);
            outstream.writeInt(this.secondValue);
            outstream.writeInt(this.thirdValue);
            outstream.writeInt(this.fourthValue);
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public boolean sameAs(QuadState other) {
        if (this.inputCount != other.inputCount
            || this.outputCount != other.outputCount
            || this.groupCount != other.groupCount
            || this.firstValue != other.firstValue
            || this.secondValue != other.secondValue
            || this.thirdValue != other.thirdValue
            || this.fourthValue != other.fourthValue) {
            return false;
        }

        return true;
    }
}
