/*
 * Holds three header ints, a count with an int array of values, three extra ints and a fixed table
 * of 17 ints, and moves them to and from Java object streams. writeState emits the header,
 * valueCount, the first valueCount values, the three extras and all 17 table entries. readState
 * consumes the same layout starting at valueCount. isSameAs compares all scalars, then the table
 * and values element by element. The table array is created once by its initialiser and only
 * filled in place, so its length stays 17.
 */
package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

public class NodeRecord {
    private int kindId = 0;
    private int levelNo = 0;
    private int slotCount = 0;
    private int valueCount;
    private int[] values;
    private int extraA;
    private int extraB;
    private int extraC;
    /**
     * Never reassigned: the constructor, fillTable and readState all write into this one array,
     * which is why every stream holds exactly 17 table ints.
     */
    private int[] table = new int[17];

    public NodeRecord(int kindid, int levelno, int slotcount) {
        this.kindId = kindid;
        this.levelNo = levelno;
        this.slotCount = slotcount;
    }

    /**
     * valuecount is stored separately from values.length, and since writeState loops to
     * valueCount, it must not exceed values.length. A dataset longer than 17 throws
     * ArrayIndexOutOfBoundsException, and a shorter one leaves the remaining table slots at zero.
     */
    public NodeRecord(
            int kindid, int levelno, int slotcount, int valuecount, int[] values, int a, int b, int c, int[] dataset) {
        this.kindId = kindid;
        this.levelNo = levelno;
        this.slotCount = slotcount;
        this.valueCount = valuecount;
        this.values = new int[values.length];

        for (int x = 0; x < this.values.length; x++) {
            this.values[x] = values[x];
        }

        this.extraA = a;
        this.extraB = b;
        this.extraC = c;

        for (int x = 0; x < dataset.length; x++) {
            this.table[x] = dataset[x];
        }
    }

    /**
     * values stays null, so fillValues would throw and isSameAs can throw until readState or the
     * full constructor supplies an array.
     */
    public NodeRecord() {
    }

    public void setKindId(int kindid) {
        this.kindId = kindid;
    }

    public int getKindId() {
        return this.kindId;
    }

    public void setLevelNo(int levelno) {
        this.levelNo = levelno;
    }

    public int getLevelNo() {
        return this.levelNo;
    }

    public void setSlotCount(int slotcount) {
        this.slotCount = slotcount;
    }

    public int getSlotCount() {
        return this.slotCount;
    }

    public void setValueCount(int valuecount) {
        this.valueCount = valuecount;
    }

    public int getValueCount() {
        return this.valueCount;
    }

    public void setExtraA(int a) {
        this.extraA = a;
    }

    public int getExtraA() {
        return this.extraA;
    }

    /**
     * Copies into the existing array without resizing; an indata longer than values throws, and a
     * shorter one leaves the tail unchanged.
     */
    public void fillValues(int[] indata) {
        for (int x = 0; x < indata.length; x++) {
            this.values[x] = indata[x];
        }
    }

    public int[] getValues() {
        return this.values;
    }

    public void setExtraB(int b) {
        this.extraB = b;
    }

    public int getExtraB() {
        return this.extraB;
    }

    public void setExtraC(int c) {
        this.extraC = c;
    }

    public int getExtraC() {
        return this.extraC;
    }

    /**
     * The same in-place copy into the 17-slot table; an indata longer than 17 throws
     * ArrayIndexOutOfBoundsException.
     */
    public void fillTable(int[] indata) {
        for (int x = 0; x < indata.length; x++) {
            this.table[x] = indata[x];
        }
    }

    public int[] getTable() {
        return this.table;
    }

    // kindId, levelNo and slotCount are not read here, although writeState writes them.
    public void readState(ObjectInputStream instream) {
        try {
            this.valueCount = instream.readInt();

            // Checked before allocating, because new int[negative] would throw
            // NegativeArraySizeException, which the IOException handler below would not catch.
            if (this.valueCount < 0) {
                throw new IOException("Negative value count: " + this.valueCount);
            }

            // Grows as values arrive instead of trusting the count up front: for valueCount 1500
            // it starts at 1024 and becomes min(1500, 2048) = 1500 at x = 1024.
            int[] readValues = new int[Math.min(this.valueCount, 1024)];

            for (int x = 0; x < this.valueCount; x++) {
                if (x == readValues.length) {
                    readValues = Arrays.copyOf(readValues, (int) Math.min((long) this.valueCount, 2L * x));
                }

                readValues[x] = instream.readInt();
            }

            // values and valueCount are updated before the extras, so a failure after this point
            // leaves the new values with old or partly read extras and table.
            this.values = readValues;

            this.extraA = instream.readInt();
            this.extraB = instream.readInt();
            this.extraC = instream.readInt();

            for (int x = 0; x < this.table.length; x++) {
                this.table[x] = instream.readInt();
            }
        }
        catch (IOException e) {
            System.out.println(xorDecode("") + e.getMessage());
        }
    }

    public void writeState(ObjectOutputStream outstream) {
        try {
            outstream.writeInt(this.kindId);
            outstream.writeInt(this.levelNo);
            outstream.writeInt(this.slotCount);
            outstream.writeInt(this.valueCount);

            // Uses valueCount, not values.length, so array entries beyond the count are not
            // written.
            for (int x = 0; x < this.valueCount; x++) {
                outstream.writeInt(this.values[x]);
            }

            outstream.writeInt(this.extraA);
            outstream.writeInt(this.extraB);
            outstream.writeInt(this.extraC);

            for (int x = 0; x < this.table.length; x++) {
                outstream.writeInt(this.table[x]);
            }
        }
        catch (IOException e) {
            System.out.println(xorDecode("") + e.getMessage());
        }
    }

    /**
     * Because table is always the 17-slot array, its length test holds for any two records; values
     * are then compared in full, including entries past valueCount.
     */
    public boolean isSameAs(NodeRecord other) {
        if (this.kindId != other.kindId
            || this.levelNo != other.levelNo
            || this.slotCount != other.slotCount
            || this.valueCount != other.valueCount
            || this.extraB != other.extraB
            || this.extraC != other.extraC
            || this.extraA != other.extraA
            || this.table.length != other.table.length
            || this.values.length != other.values.length) {
            return false;
        } else {
            for (int x = 0; x < this.table.length; x++) {
                if (this.table[x] != other.table[x]) {
                    return false;
                }
            }

            for (int x = 0; x < this.values.length; x++) {
                if (this.values[x] != other.values[x]) {
                    return false;
                }
            }

            return true;
        }
    }

    // Undoes the five-key XOR mask on an embedded string.
    private static String xorDecode(String data) {
        char[] s = data.toCharArray();
        int n = s.length;

        for (int i = 0; i < n; i++) {
            int keyChar = switch (i % 5) {
                case 0 -> 124;
                case 1 -> 72;
                case 2 -> 29;
                case 3 -> 75;
                default -> 121;
            };

            // The same index cycle with its own keys: position 4 falls to the default key 121, and
            // XOR with it twice restores the character.
            s[i] = (char)(s[i] ^ keyChar);
        }

        return new String(s);
    }
}
