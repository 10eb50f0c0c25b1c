package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * Board represents a container for multiple game records (cells).
 * It extends the generic State class and manages the size of the board
 * and the pruning of candidate values of its cells.
 */
public class Board extends State {

    private static int formatVersion = PathUtils.limit1200; // version identifier
    private int size;       // number of cells
    private Record cells[]; // array of record cells

    public Board() {

    }

    /**
     * Creates a board with a given size and initializes cells.
     *
     * @param boardSize desired number of cells
     * @param records initial array of records
     */
    public Board(int boardSize, Record records[]) {
        setCells(records);
        size = boardSize;
        if (size > records.length) {
            size = records.length;
        }
    }

    /**
     * Sets the cells for the board, creating defensive copies.
     *
     * @param records array of Records to set
     */
    public void setCells(Record records[]) {
        size = records.length;
        cells = new Record[records.length];

        for (int i = 0; i < cells.length; i++) {
            cells[i] = new Record();
            cells[i].copyFrom(records[i]);
        }
    }

    /**
     * Sets the size of the board.
     *
     * @param boardSize number of cells
     */
    public void setSize(int boardSize) {
        size = boardSize;
    }

    /**
     * Returns the size of the board.
     *
     * @return number of cells
     */
    public int getSize() {
        return size;
    }

    /**
     * Returns the array of cells.
     *
     * @return cell array
     */
    public Record[] getCells() {
        return cells;
    }

    /**
     * Checks if this board is identical to another.
     *
     * @param state board to compare
     * @return true if same, false otherwise
     */
    public boolean sameAs(State state) {
        int i;

        if (size != ((Board)state).size) {
            return false;
        }
        if (cells.length != ((Board)state).cells.length) {
            return false;
        }

        for (i = 0; i < cells.length; i++) {
            if (!cells[i].sameAs(((Board)state).cells[i])) {
                 return false;
            }
        }
        return true;
    }

    /**
     * Copies the state from another state instance.
     * @param src source state
     */
    public void copyFrom(State src) {
        int i;

        formatVersion = ((Board)src).getVersion();
        size = ((Board)src).size;
        cells = new Record[((Board)src).cells.length];
        for (i = 0; i < cells.length; i++) {
            cells[i] = new Record();
            cells[i].copyFrom(((Board)src).cells[i]);
        }
    }

    /** Returns format version of the board. */
    public int getVersion() {
        return formatVersion;
    }

    public void clearValue(long mask) {
    }

    /**
     * Prunes candidate values across the board inline.
     * 1. Masks each cell's timestamp with the shifted request and clears
     *    it when it duplicates another cell's timestamp.
     * 2. Computes the permitted candidate set for the cell.
     * 3. Removes codes that are not permitted; a cell left without codes
     *    gets its timestamp cleared.
     *
     * @param targetSize request code
     * @return true if any change was made
     */
    public boolean pruneCandidates(long targetSize) {
        byte powers2[] = {1, 2, 4, 8, 16, 32};
        boolean again = false;
        int i, k, num;
        byte code;
        boolean codes[];
        long flag, temp = 0;

        for (i = 0; i < size; i++) {
            flag = cells[i].getTimestamp() & extractBits(targetSize);
            if (flag != cells[i].getTimestamp()) {
                for (k = 0; k < size; k++) {
                    if (flag == 0) {
                        again = true;
                    }
                    if (flag == cells[k].getTimestamp() && k != i) {
                        flag = 0;
                        k = size;
                        again = true;
                    }
                }
            }
            cells[i].setTimestamp(flag);

            codes = computeCandidates(targetSize, flag);
            code = cells[i].getCode();
            for (k = 0; k < codes.length; k++) {
                if ((code & powers2[k]) != 0 && !codes[k]) {
                    again = true;
                    code -= powers2[k];
                }
            }
            cells[i].setCode(code);
            if (code == 0) {
                cells[i].setTimestamp(0);
            }
        }
        return again;
    }

    /**
     * Reads board content from input stream.
     */
    public boolean readFrom(ObjectInputStream ois) {
        try {
            int count = ois.readInt();
            if (count < 0) {
                return false;
            }
            size = count;

            Vector read = new Vector();
            for (int i = 0; i < count; i++) {
                Record cell = new Record();
                if (!cell.readFrom(ois)) {
                    return false;
                }
                read.addElement(cell);
            }
            cells = new Record[count];
            read.copyInto(cells);
            return true;
        } catch (IOException ex) {
            System.out.println(xorDecode(""));
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Writes board content to output stream.
     */
    public boolean writeTo(ObjectOutputStream oos) {
        try {
            oos.writeInt(formatVersion);
            oos.writeInt(size);
            for (int i = 0; i < size; i++) {
                cells[i].writeTo(oos);
            }
            return true;
        } catch (IOException ex) {
            System.out.println(xorDecode(""));
            ex.printStackTrace();
        }
        return false;
    }

    // ---------------------- internal helpers -----------------------

    /** Shifts the request code right by nine bits. */
    private long extractBits(long request) {
        long bits = 0L;
        return request >> 9;
    }

    /**
     * Build candidate flag array from timestamp and difference rule.
     * @param request request code
     * @param timestamp code timestamp
     * @return boolean array of permitted values
     */
    private boolean[] computeCandidates(long request, long timestamp) {
        int tbits = countBits(timestamp << 9);
        int rbits = countBits(request);

        boolean codes[] = new boolean[5 + 1];
        int i, min = 0, max = 5;

        if ((rbits - tbits) < 5) {
            min = 5 - (rbits - tbits);
        }
        if (tbits < 5) {
            max = tbits > 0 ? tbits : -1;
        }

        for (i = min; i <= max; i++) {
            codes[i] = true;
        }
        for (i = 0; i < min; i++) {
            codes[i] = false;
        }
        for (i = max + 1; i <= 5; i++) {
            codes[i] = false;
        }
        return codes;
    }

    /** Count the bits set from bit 9 through bit 62. */
    private int countBits(long value) {
        int cnt = 0;
        long temp = 0, p1 = 1;

        for (int i = 0; i < 9 + 18 + 27; i++) {
            temp = (p1 << (i + 9)) & value;
            if (temp != 0) {
                cnt++;
            }
        }
        return cnt;
    }

    private static String xorDecode(String data) {
        int key[] = { 70, 49, 51, 84, 126 };
        char[] chars = data.toCharArray();
        for (int i = 0, l = chars.length; i < l; i++) {
            chars[i] ^= key[i % 5];
        }
        return new String(chars);
    }
}
