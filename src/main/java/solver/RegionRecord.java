package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class RegionRecord {
    //-------------------------------------------------------------------------
    // Attribute declarations
    //-------------------------------------------------------------------------

    private int startA = 0;
    private int startB = 0;
    private int startC = 0;
    private byte typeD;
    private byte typeE;
    private int countF;
    private int countG;
    private int countH;
    private int countI;
    private int countJ;
    private int countK;
    private Triple[] regions;

    //-------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------

    /**
     * Overloaded constructor
     *
     * @param a Position index 1
     * @param b Position index 2
     * @param c Position index 3
     */
    public RegionRecord(int a, int b, int c) {
        startA = a;
        startB = b;
        startC = c;
    }

    /**
     * Overloaded constructor
     *
     * @param a The position index 1
     * @param b The position index 2
     * @param c The position index 3
     * @param l An array of region triples
     */
    public RegionRecord(int a, int b, int c, byte d, byte e, int f, int g, int h, int i, int j, int k, Triple[] l) {
        startA = a;
        startB = b;
        startC = c;
        typeD = d;
        typeE = e;
        countF = f;
        countG = g;
        countH = h;
        countI = i;
        countJ = j;
        countK = k;

        // Copy over the values of our region array
        regions = new Triple[l.length];
        for (int index=0; index < l.length; index++) {
            regions[index] = l[index];
        }
    }

    /**
     * Default constructor
     */
    public RegionRecord() {
    }

    //-------------------------------------------------------------------------
    // Accessor methods
    //-------------------------------------------------------------------------

    public void setStartA(int value) {
        startA = value;
    }

    public int getStartA() {
        return startA;
    }

    public void setStartB(int value) {
        startB = value;
    }

    public int getStartB() {
        return startB;
    }

    public void setStartC(int value) {
        startC = value;
    }

    public int getStartC() {
        return startC;
    }

    public void setTypeD(byte value) {
        typeD = value;
    }

    public byte getTypeD() {
        return typeD;
    }

    public void setTypeE(byte value) {
        typeE = value;
    }

    public byte getTypeE() {
        return typeE;
    }

    public void setCountF(int value) {
        countF = value;
    }

    public int getCountF() {
        return countF;
    }

    public void setCountG(int value) {
        countG = value;
    }

    public int getCountG() {
        return countG;
    }

    public void setCountH(int value) {
        countH = value;
    }

    public int getCountH() {
        return countH;
    }

    public void setCountI(int value) {
        countI = value;
    }

    public int getCountI() {
        return countI;
    }

    public void setCountJ(int value) {
        countJ = value;
    }

    public int getCountJ() {
        return countJ;
    }

    public void setCountK(int value) {
        countK = value;
    }

    public int getCountK() {
        return countK;
    }

    public void setRegions(Triple[] value) {
        regions = new Triple[value.length];
        for (int index = 0; index < regions.length; index++) {
            regions[index] = value[index];
        }
    }

    public Triple[] getRegions() {
        return regions;
    }

    //-------------------------------------------------------------------------
    // Setter/Getter methods
    //-------------------------------------------------------------------------

    /**
     * Read this pattern record (without its position) from the stream
     *
     * @param in The open input stream file descriptor
     */
    public void readState(ObjectInputStream in) {
        try {
            typeD = in.readByte();
            typeE = in.readByte();
            countF = in.readInt();
            countG = in.readInt();
            countH = in.readInt();
            countI = in.readInt();
            countJ = in.readInt();
            countK = in.readInt();

            // Read in each region
            regions = new Triple[countH + countI + countJ + countK];
            for (int index=0; index < regions.length; index++) {
                regions[index] = new Triple();
                regions[index].readFromStream(in);
            }
        } catch (IOException e) {
            System.out.println(decodeString("")
                    + e.getMessage());
        }
    }

    //-------------------------------------------------------------------------
    // Other methods
    //-------------------------------------------------------------------------

    /**
     * Write out this pattern record
     *
     * @param out The previously opened file output stream
     */
    public void writeState(ObjectOutputStream out) {
        try {
            out.writeInt(startA);
            out.writeInt(startB);
            out.writeInt(startC);
            out.writeByte(typeD);
            out.writeByte(typeE);
            out.writeInt(countF);
            out.writeInt(countG);
            out.writeInt(countH);
            out.writeInt(countI);
            out.writeInt(countJ);
            out.writeInt(countK);

            // Write out the values of the regions
            for (int i=0; i < regions.length; i++) {
                writeRegion(i, out);
            }
        } catch (IOException e) {
            System.out.println(decodeString("")
                    + e.getMessage());
        }
    }

    /**
     * Determine whether a region is at the same position as this one
     *
     * @param blank The supplied region record to check against
     */
    public boolean isSameAs(RegionRecord blank) {

        // Compare the positions of our two objects
        if (startA != blank.startA) {
            return false;
        }
        if (startB != blank.startB) {
            return false;
        }
        if (startC != blank.startC) {
            return false;
        }

        // Compare the definitions of our two objects
        if (typeD != blank.typeD) {
            return false;
        }
        if (typeE != blank.typeE) {
            return false;
        }
        if (countF != blank.countF) {
            return false;
        }
        if (countG != blank.countG) {
            return false;
        }
        if (countH != blank.countH) {
            return false;
        }
        if (countI != blank.countI) {
            return false;
        }
        if (countJ != blank.countJ) {
            return false;
        }
        if (countK != blank.countK) {
            return false;
        }

        // Compare the contents of each region
        if (regions.length != blank.regions.length) {
            return false;
        }

        for (int i=0; i < regions.length; i++) {
            if (!(regions[i].matches(blank.regions[i]))) {
                return false;
            }
        }
        return true;
    }

    //-------------------------------------------------------------------------
    // Private methods: processing
    //-------------------------------------------------------------------------

    /**
     * Read in a region's contents from the stream
     *
     * @param index The index of the grid data point to read in
     * @param in The open input stream file descriptor
     */
    private void readRegion(int index, ObjectInputStream in) {
        regions[index].readFromStream(in);
    }

    /**
     * Write out one region
     *
     * @param index The index position counter for the region to write out
     * @param out The open output stream file descriptor
     */
    private void writeRegion(int index, ObjectOutputStream out) {
        regions[index].writeToStream(out);
    }

    /**
     * Decodes a string by XORing each character with a key
     * chosen by its position
     *
     * @param s The encrypted string
     * @return The decoded string
     */
    private static String decodeString(String s) {
        char[] obfu = s.toCharArray();
        int oLen = obfu.length;

        for (int ord = 0; ord < oLen; ord++) {
            switch (ord % 5) {
                case 0:
                    obfu[ord] = (char)(obfu[ord] ^ 9);
                    break;
                case 1:
                    obfu[ord] = (char)(obfu[ord] ^ 125);
                    break;
                case 2:
                    obfu[ord] = (char)(obfu[ord] ^ 112);
                    break;
                case 3:
                    obfu[ord] = (char)(obfu[ord] ^ 33);
                    break;
                default:
                    obfu[ord] = (char)(obfu[ord] ^ 12);
                    break;
            }
        }


        s = new String(obfu);
        return s;
    }
}
