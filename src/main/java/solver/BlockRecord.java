package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BlockRecord {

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
    private Quintuple[] cells;

//-------------------------------------------------------------------------
// Constructors
//-------------------------------------------------------------------------

    /**
     * Overloaded constructor
     */
    public BlockRecord(int a, int b, int c) {
        startA = a;
        startB = b;
        startC = c;
    }

    /**
     * Overloaded constructor
     *
     * @param j The cells to copy into this record
     */
    public BlockRecord(int a, int b, int c, byte d, byte e, int f, int g, int h, int i, Quintuple[] j) {
        startA = a;
        startB = b;
        startC = c;
        typeD = d;
        typeE = e;
        countF = f;
        countG = g;
        countH = h;
        countI = i;

        // Copy over the values of our quintuple array
        cells = new Quintuple[j.length];
        for (int index=0; index < j.length; index++) {
            cells[index] = j[index];
        }
    }

    /**
     * Default constructor
     */
    public BlockRecord() {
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

    public void setCells(Quintuple[] value) {
        cells = new Quintuple[value.length];
        for (int index = 0; index < cells.length; index++) {
            cells[index] = value[index];
        }
    }

    public Quintuple[] getCells() {
        return cells;
    }

//-------------------------------------------------------------------------
// Setter/Getter methods
//-------------------------------------------------------------------------

    /**
     * Read this record (without its position) from the stream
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

            // Read in each cell
            cells = new Quintuple[countF + countG + countH + countI];
            for (int index=0; index < cells.length; index++) {
                cells[index] = new Quintuple();
                cells[index].readState(in);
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
     * Write out this quint/quad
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

            // Write out the values of the cells
            for (int i=0; i < cells.length; i++) {
                writeCell(i, out);
            }
        } catch (IOException e) {
            System.out.println(decodeString("")
                    + e.getMessage());
        }
    }

    /**
     * Determine whether a quint/quad is at the same position as this one
     *
     * @param blank The supplied quint/quad to check against
     */
    public boolean isSameAs(BlockRecord blank) {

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

        // Compare the contents of each cell
        if (cells.length != blank.cells.length) {
            return false;
        }

        for (int i=0; i < cells.length; i++) {
            if (!(cells[i].matches(blank.cells[i]))) {
                return false;
            }
        }
        return true;
    }

//-------------------------------------------------------------------------
// Private methods: processing
//-------------------------------------------------------------------------

    /**
     * Read in a cell's contents from the stream
     *
     * @param index The index of the grid data point to read in
     * @param in The open input stream file descriptor
     */
    private void readCell(int index, ObjectInputStream in) {
        cells[index].readState(in);
    }

    /**
     * Write out one cell
     *
     * @param index The index position counter for the cell to write out
     * @param out The open output stream file descriptor
     */
    private void writeCell(int index, ObjectOutputStream out) {
        cells[index].writeState(out);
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
                    obfu[ord] = (char)(obfu[ord] ^ 49);
                    break;
                case 1:
                    obfu[ord] = (char)(obfu[ord] ^ 28);
                    break;
                case 2:
                    obfu[ord] = (char)(obfu[ord] ^ 29);
                    break;
                case 3:
                    obfu[ord] = (char)(obfu[ord] ^ 1);
                    break;
                default:
                    obfu[ord] = (char)(obfu[ord] ^ 125);
                    break;
            }
        }


        s = new String(obfu);
        return s;
    }
}
