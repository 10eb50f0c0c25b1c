/*
 * Holds three header ints, three flag ints, two bytes, two size ints, four count ints and an array
 * of Triple objects, and moves them to and from Java object streams. writeState emits the scalars
 * in a fixed order, followed by every Triple. readState consumes that layout from flagA onward and
 * takes as many Triples as the four counts add up to. So a stream from writeState round-trips only
 * when its three leading ints are read off before readState runs and countK + countL + countM +
 * countN equals items.length. isSameAs compares every scalar and then the Triples pairwise through
 * matches.
 */
package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

public class MarkerRecord {
    private int kindId = 0;
    private int levelNo = 0;
    private int slotCount = 0;
    private int flagA = 0;
    private int flagB = 0;
    private int flagC = 0;
    private byte byteA;
    private byte byteB;
    private int sizeI;
    private int sizeJ;
    private int countK;
    private int countL;
    private int countM;
    private int countN;
    /**
     * The length of this array, not the four counts, decides how many Triples writeState emits and
     * isSameAs compares.
     */
    private Triple[] items;

    /**
     * Leaves items null, so fillItems or readState must run before writeState or isSameAs, both of
     * which read items.length.
     */
    public MarkerRecord(int kindId, int levelNo, int slotCount) {
        this.kindId = kindId;
        this.levelNo = levelNo;
        this.slotCount = slotCount;
    }

    public MarkerRecord(
            int kindId,
            int levelNo,
            int slotCount,
            int flagA,
            int flagB,
            int flagC,
            byte byteA,
            byte byteB,
            int sizeI,
            int sizeJ,
            int countK,
            int countL,
            int countM,
            int countN,
            Triple[] items) {
        this.kindId = kindId;
        this.levelNo = levelNo;
        this.slotCount = slotCount;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.byteA = byteA;
        this.byteB = byteB;
        this.sizeI = sizeI;
        this.sizeJ = sizeJ;
        this.countK = countK;
        this.countL = countL;
        this.countM = countM;
        this.countN = countN;
        // A new array is made, but its elements are the caller's Triple objects, so changing a
        // Triple through either reference shows up in both.
        this.items = new Triple[items.length];

        for (int i = 0; i < items.length; i++) {
            this.items[i] = items[i];
        }
    }

    /**
     * All numeric fields start at zero and items is null, so the same precondition as the
     * three-argument constructor applies.
     */
    public MarkerRecord() {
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

    public void setFlagA(int a) {
        this.flagA = a;
    }

    public int getFlagA() {
        return this.flagA;
    }

    public void setFlagB(int b) {
        this.flagB = b;
    }

    public int getFlagB() {
        return this.flagB;
    }

    public void setFlagC(int c) {
        this.flagC = c;
    }

    public int getFlagC() {
        return this.flagC;
    }

    public void setByteA(byte a) {
        this.byteA = a;
    }

    public byte getByteA() {
        return this.byteA;
    }

    public void setByteB(byte b) {
        this.byteB = b;
    }

    public byte getByteB() {
        return this.byteB;
    }

    public void setSizeI(int x) {
        this.sizeI = x;
    }

    public int getSizeI() {
        return this.sizeI;
    }

    public int getSizeJ() {
        return this.sizeJ;
    }

    public void setSizeJ(int x) {
        this.sizeJ = x;
    }

    public void setCountK(int x) {
        this.countK = x;
    }

    public int getCountK() {
        return this.countK;
    }

    public void setCountL(int x) {
        this.countL = x;
    }

    public int getCountL() {
        return this.countL;
    }

    public void setCountM(int x) {
        this.countM = x;
    }

    public int getCountM() {
        return this.countM;
    }

    public void setCountN(int x) {
        this.countN = x;
    }

    public int getCountN() {
        return this.countN;
    }

    /**
     * Replaces items with a fresh array of indata's length that holds the same Triple references;
     * a null indata throws NullPointerException.
     */
    public void fillItems(Triple[] indata) {
        this.items = new Triple[indata.length];
        for (int x = 0; x < this.items.length; x++) {
            this.items[x] = indata[x];
        }
    }

    /**
     * Returns the internal array itself, so writes into it change this record.
     */
    public Triple[] getItems() {
        return this.items;
    }

    // kindId, levelNo and slotCount are not read here, although writeState writes them.
    public void readState(ObjectInputStream instream) {
        try {
            this.flagA = instream.readInt();
            this.flagB = instream.readInt();
            this.flagC = instream.readInt();
            this.byteA = instream.readByte();
            this.byteB = instream.readByte();
            this.sizeI = instream.readInt();
            this.sizeJ = instream.readInt();
            this.countK = instream.readInt();
            this.countL = instream.readInt();
            this.countM = instream.readInt();
            this.countN = instream.readInt();
            // Summed in long so large counts cannot wrap: four counts of 1073741824 total
            // 4294967296, which would be 0 as an int, but here it exceeds Integer.MAX_VALUE and is
            // rejected.
            long total = (long) this.countK + this.countL + this.countM + this.countN;

            if (total < 0 || total > Integer.MAX_VALUE) {
                throw new IOException("Invalid item count: " + total);
            }

            int count = (int) total;
            // Capacity starts at no more than 1024, so an oversized count from the stream does not
            // allocate everything before any Triple has actually been read.
            Triple[] read = new Triple[Math.min(count, 1024)];

            for (int x = 0; x < count; x++) {
                // When the array is full it doubles, capped at count. For count 3000 it holds
                // 1024, grows to 2048 at x = 1024, then to min(3000, 4096) = 3000 at x = 2048.
                // With count 0 the loop never runs and items becomes an empty array.
                if (x == read.length) {
                    read = Arrays.copyOf(read, (int) Math.min((long) count, 2L * x));
                }

                read[x] = new Triple();
                // Each Triple pulls its own fields from the stream, so these reads must stay in
                // the order writeState produced them.
                read[x].readFromStream(instream);
            }

            // Assigned only after every Triple is read; if a read fails, items keeps its old array
            // while the scalar fields already hold the new values.
            this.items = read;
        }
        catch (IOException e) {
            System.out.println(xorDecode("") + e.getMessage());
        }
    }

    /**
     * Writes twelve ints and two bytes, then the Triples; after the first three ints, this is the
     * order readState reads them.
     */
    public void writeState(ObjectOutputStream outstream) {
        try {
            outstream.writeInt(this.kindId);
            outstream.writeInt(this.levelNo);
            outstream.writeInt(this.slotCount);
            outstream.writeInt(this.flagA);
            outstream.writeInt(this.flagB);
            outstream.writeInt(this.flagC);
            outstream.writeByte(this.byteA);
            outstream.writeByte(this.byteB);
            outstream.writeInt(this.sizeI);
            outstream.writeInt(this.sizeJ);
            outstream.writeInt(this.countK);
            outstream.writeInt(this.countL);
            outstream.writeInt(this.countM);
            outstream.writeInt(this.countN);

            // Driven by items.length; a NullPointerException from a null array or element is not
            // an IOException, so it escapes the catch below.
            for (int x = 0; x < this.items.length; x++) {
                this.writeItem(x, outstream);
            }
        }
        catch (IOException e) {
            System.out.println(xorDecode("") + e.getMessage());
        }
    }

    /**
     * Returns false at the first differing scalar or array length, then compares Triples index by
     * index with matches; a null other or a null items on either record can throw
     * NullPointerException.
     */
    public boolean isSameAs(MarkerRecord other) {
        if (this.kindId != other.kindId
            || this.levelNo != other.levelNo
            || this.slotCount != other.slotCount
            || this.flagA != other.flagA
            || this.flagB != other.flagB
            || this.flagC != other.flagC
            || this.byteA != other.byteA
            || this.byteB != other.byteB
            || this.sizeI != other.sizeI
            || this.sizeJ != other.sizeJ
            || this.countK != other.countK
            || this.countL != other.countL
            || this.countM != other.countM
            || this.countN != other.countN
            || this.items.length != other.items.length) {
            return false;
        } else {
            for (int x = 0; x < this.items.length; x++) {
                if (!this.items[x].matches(other.items[x])) {
                    return false;
                }
            }

            return true;
        }
    }

    private void readItem(int x, ObjectInputStream instream) {
        this.items[x].readFromStream(instream);
    }

    /**
     * Delegates to the Triple at index x, which must not be null.
     */
    private void writeItem(int x, ObjectOutputStream outstream) {
        this.items[x].writeToStream(outstream);
    }

    // Undoes the five-key XOR mask on an embedded string.
    private static String xorDecode(String data) {
        char[] s = data.toCharArray();
        int n = s.length;

        for (int i = 0; i < n; i++) {
            int keyChar = switch (i % 5) {
                case 0 -> 3;
                case 1 -> 35;
                case 2 -> 5;
                case 3 -> 26;
                default -> 53;
            };

            // The key cycles by index: position 7 has 7 % 5 = 2 and is XORed with 5, and XOR with
            // the same key again restores the character.
            s[i] = (char)(s[i] ^ keyChar);
        }

        return new String(s);
    }
}
