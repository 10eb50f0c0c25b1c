/*
 * Holds three header ints, a value count with an int array, and a row count with a grid whose rows
 * have 17 columns, and moves them to and from Java object streams. writeState emits the header,
 * both counts, the first valueCount values and the first rowCount rows. readState consumes that
 * layout from valueCount onward. isSameAs compares the header, then values and grid by their
 * actual lengths and contents, leaving the two count fields out. Writing needs valueCount and
 * rowCount not to exceed the array lengths, since both loops are driven by the counts.
 */
package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

public class StreamRecord {
    private int kindId = 0;
    private int levelNo = 0;
    private int slotCount = 0;
    private int valueCount;
    private int rowCount;
    private int[] values;
    private int[][] grid;
    /**
     * Fixed at 17: every copied or read row gets exactly this many columns, and a source row
     * shorter than 17 makes the copy throw.
     */
    private int columnCount = 17;

    public StreamRecord(int kindid, int levelno, int slotcount) {
        this.kindId = kindid;
        this.levelNo = levelno;
        this.slotCount = slotcount;
    }

    /**
     * The counts are stored as given and are not checked against the arrays, whose contents are
     * copied by value, row by row.
     */
    public StreamRecord(
            int kindid,
            int levelno,
            int slotcount,
            int valuecount,
            int rowcount,
            int[] values,
            int[][] grid) {
        this.kindId = kindid;
        this.levelNo = levelno;
        this.slotCount = slotcount;
        this.valueCount = valuecount;
        this.rowCount = rowcount;
        this.values = new int[values.length];

        for (int x = 0; x < this.values.length; x++) {
            this.values[x] = values[x];
        }

        this.grid = new int[grid.length][this.columnCount];

        for (int r = 0; r < this.grid.length; r++) {
            for (int c = 0; c < this.columnCount; c++) {
                this.grid[r][c] = grid[r][c];
            }
        }
    }

    /**
     * values and grid stay null until readState or a fill method sets them; fillValues needs
     * values already allocated.
     */
    public StreamRecord() {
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

    public void setRowCount(int rowcount) {
        this.rowCount = rowcount;
    }

    public int getRowCount() {
        return this.rowCount;
    }

    /**
     * In-place copy without resizing; an indata longer than values throws
     * ArrayIndexOutOfBoundsException.
     */
    public void fillValues(int[] indata) {
        for (int x = 0; x < indata.length; x++) {
            this.values[x] = indata[x];
        }
    }

    public int[] getValues() {
        return this.values;
    }

    /**
     * Builds a new grid and copies the ints, so later changes to indata do not reach this record;
     * rowCount is not updated to match.
     */
    public void fillGrid(int[][] indata) {
        this.grid = new int[indata.length][this.columnCount];

        for (int r = 0; r < this.grid.length; r++) {
            for (int c = 0; c < this.columnCount; c++) {
                this.grid[r][c] = indata[r][c];
            }
        }
    }

    /**
     * Returns the internal outer array, so callers can swap or edit rows directly.
     */
    public int[][] getGrid() {
        return this.grid;
    }

    // kindId, levelNo and slotCount are not read here, although writeState writes them.
    public void readState(ObjectInputStream instream) {
        try {
            this.valueCount = instream.readInt();
            this.rowCount = instream.readInt();

            // Both counts are read before either is checked, so on a negative value the stream has
            // already moved past both ints.
            if (this.valueCount < 0) {
                throw new IOException("Negative value count: " + this.valueCount);
            }

            if (this.rowCount < 0) {
                throw new IOException("Negative row count: " + this.rowCount);
            }

            int[] readValues = new int[Math.min(this.valueCount, 1024)];

            for (int x = 0; x < this.valueCount; x++) {
                if (x == readValues.length) {
                    readValues = Arrays.copyOf(readValues, (int) Math.min((long) this.valueCount, 2L * x));
                }

                readValues[x] = instream.readInt();
            }

            this.values = readValues;

            // The outer array starts at no more than 1024 rows and doubles, capped at rowCount:
            // for 2000 rows it grows to 2000 at r = 1024. Copying it moves row references only.
            int[][] readGrid = new int[Math.min(this.rowCount, 1024)][];

            for (int r = 0; r < this.rowCount; r++) {
                if (r == readGrid.length) {
                    readGrid = Arrays.copyOf(readGrid, (int) Math.min((long) this.rowCount, 2L * r));
                }

                // Each row is allocated just before its 17 ints are read, so capacity follows the
                // data actually present.
                readGrid[r] = new int[this.columnCount];

                for (int c = 0; c < this.columnCount; c++) {
                    readGrid[r][c] = instream.readInt();
                }
            }

            // Set last, so a failure while reading rows leaves the new values array with the old
            // grid.
            this.grid = readGrid;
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
            outstream.writeInt(this.rowCount);

            // The loops use the counts, not the array lengths, so a count larger than its array
            // throws ArrayIndexOutOfBoundsException, which the IOException handler does not catch.
            for (int x = 0; x < this.valueCount; x++) {
                outstream.writeInt(this.values[x]);
            }

            for (int r = 0; r < this.rowCount; r++) {
                for (int c = 0; c < this.columnCount; c++) {
                    outstream.writeInt(this.grid[r][c]);
                }
            }
        }
        catch (IOException e) {
            System.out.println(xorDecode("") + e.getMessage());
        }
    }

    /**
     * Row lengths are compared per row because getGrid lets callers replace rows with ones that
     * are not 17 long.
     */
    public boolean isSameAs(StreamRecord other) {
        if (this.kindId != other.kindId
            || this.levelNo != other.levelNo
            || this.slotCount != other.slotCount
            || this.values.length != other.values.length
            || this.grid.length != other.grid.length) {
            return false;
        } else {
            for (int x = 0; x < this.values.length; x++) {
                if (this.values[x] != other.values[x]) {
                    return false;
                }
            }

            for (int r = 0; r < this.grid.length; r++) {
                if (this.grid[r].length != other.grid[r].length) {
                    return false;
                }

                for (int c = 0; c < this.grid[r].length; c++) {
                    if (this.grid[r][c] != other.grid[r][c]) {
                        return false;
                    }
                }
            }

            return true;
        }
    }

    public String formatText(long value, int fill) {
        return xorDecode("");
    }

    // Undoes the five-key XOR mask on an embedded string.
    private static String xorDecode(String data) {
        char[] s = data.toCharArray();
        int n = s.length;

        for (int i = 0; i < n; i++) {
            int keyChar = switch (i % 5) {
                case 0 -> 14;
                case 1 -> 8;
                case 2 -> 111;
                case 3 -> 92;
                default -> 123;
            };

            // XOR with the key for i % 5: position 3 uses 92, and applying the same key twice
            // gives back the original character.
            s[i] = (char)(s[i] ^ keyChar);
        }

        return new String(s);
    }
}
