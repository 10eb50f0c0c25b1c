/*
 * Holds a game state of three ints, a cell count and an array of Trio cells, and filters those
 * cells against a board given as a long. describe resets the working fields and calls applyMask,
 * which picks the slots named by a flag's bits and packs their grid rows to the front. updateCells
 * then measures conflicts between adjacent packed rows and keeps only cells whose first value
 * falls between the two counts. status records that outcome, and describe turns it into a message.
 * readState and writeState stream the cells as three bytes each, and matches compares two states
 * field by field.
 */
package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class GameState2 {

    private int first = 0;
    private int second = 0;
    private int third = 0;
    /**
     * Number of cells; writeState and updateCells index cells from 0 to count - 1, so it must not
     * exceed cells.length.
     */
    private int count;
    private Trio[] cells;
    /**
     * Snapshot store for saveFields and restoreFields; describe replaces it with a new empty
     * Vector on each call.
     */
    private Vector saved = new Vector();
    /**
     * One entry per slot: 1 where the flag passed to describe selected the slot, 0 otherwise.
     */
    private int[] mask = new int[AppConfig.slotCount];
    /**
     * Grid converter used by applyMask; describe replaces it on each call.
     */
    private BitCounter helper = new BitCounter();

    /**
     * Outcome of the last describe: 0 when every cell passed the filter, 1 when at least one was
     * dropped, 2 when none was kept.
     */
    private int status = 0;

    public GameState2(int first, int second, int third, int count, Trio[] cells) {

        this.first = first;
        this.second = second;
        this.third = third;
        this.count = count;

        // Builds new Trio objects from the three values of each given cell, so later changes to
        // the caller's Trio objects do not reach this state.
        this.cells = new Trio[cells.length];
        for (int i = 0; i < this.cells.length; i++) {
            this.cells[i] = new Trio(cells[i].getFirst(), cells[i].getSecond(), cells[i].getThird());
        }
    }

    /**
     * Leaves count at 0 and cells null; cells stays null until setCells or readState assigns it,
     * and matches dereferences it.
     */
    public GameState2(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public GameState2() {
    }

    public void setFirst(int value) {
        this.first = value;
    }

    public int getFirst() {
        return this.first;
    }

    public void setSecond(int value) {
        this.second = value;
    }

    public int getSecond() {
        return this.second;
    }

    public void setThird(int value) {
        this.third = value;
    }

    public int getThird() {
        return this.third;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Copies only the references, so the Trio objects stay shared with the caller; count is not
     * changed here, which is why updateCells calls setCount first.
     */
    public void setCells(Trio[] values) {

        this.cells = null;
        this.cells = new Trio[values.length];
        for (int i = 0; i < this.cells.length; i++) {
            this.cells[i] = values[i];
        }
    }

    public Trio[] getCells() {
        return this.cells;
    }

    public void readState(ObjectInputStream in) {

        try {

            this.count = in.readInt();

            this.cells = null;
            // The array is sized to the count just read, and each cell then takes three bytes, the
            // layout writeState emits per cell.
            this.cells = new Trio[this.count];

            for (int i = 0; i < this.count; i++) {

                this.cells[i] = new Trio(in.readByte(), in.readByte(), in.readByte());

            }
        } catch (IOException ioe) {
            // On an I/O error the message is printed and the array keeps the cells read so far,
            // with the later entries still null.
            System.out.println(xorString("") + ioe.getMessage());
        }
    }

    public void writeState(ObjectOutputStream out) {

        try {
            // Writes the three ints and count, then three bytes per cell; the byte casts keep only
            // the low eight bits, so cell values outside -128 to 127 do not survive a round trip.
            out.writeInt(this.first);
            out.writeInt(this.second);
            out.writeInt(this.third);
            out.writeInt(this.count);
            for (int i = 0; i < this.count; i++) {

                out.writeByte((byte) this.cells[i].getFirst());
                out.writeByte((byte) this.cells[i].getSecond());
                out.writeByte((byte) this.cells[i].getThird());

            }

        } catch (IOException ioe) {

            System.out.println(xorString("") + ioe.getMessage());

        }
    }

    public boolean matches(GameState2 aGameState) {

        // Returns true only when the three ints, count and array length agree and every pair of
        // cells at the same index matches by Trio.matches; the loop stops at the first mismatch.
        if (this.first == aGameState.first && this.second == aGameState.second && this.third == aGameState.third && this.count == aGameState.count) {

            if (this.cells.length == aGameState.cells.length) {

                boolean result = true;
                for (int i = 0; i < this.cells.length; i++) {
                    if (!this.cells[i].matches(aGameState.cells[i])) {
                        result = false;
                        break;
                    }
                }
                return result;
            } else {

                return false;
            }
        } else {

            return false;

        }
    }

    public String describe(long currentBoard, int aNewcubeFlag) {

        // Fresh saved, mask and helper objects and a zero status make each call independent of the
        // previous one; status must be reset because updateCells only ever raises it to 1 or 2.
        this.saved = null;
        this.saved = new Vector();

        this.mask = null;
        this.mask = new int[AppConfig.slotCount];

        this.helper = null;
        this.helper = new BitCounter();

        this.status = 0;

        this.applyMask(currentBoard, aNewcubeFlag);

        // Status 2 is set after status 1 when no cell is kept, so it takes precedence over 1.
        switch (this.status) {

            case 0:
                return "";
            case 1:
                return xorString("");
            case 2:
                return xorString("");
            default:
                return "";

        }
    }

    /*
    *  Returns an int pair for adjacent masked lines:
    *  first int:  number of pairs sharing no field,
    *  second int: number of pairs whose combined fields are not a single field
    */
    private int[] countConflicts(long board, int mask[]) {

        int fieldConflicts = 0;
        int cubeConflicts = 0;
        int k = 0;
        int pos = 0;
        int result[] = new int[2];
        int maskedlines[] = new int[AppConfig.slotCount];
        // toGrid gives one row of three bytes per slot; only rows whose mask entry is positive are
        // packed, in order, into maskedlines, with bit i set when column i holds 1.
        byte[][] masked = new BitCounter().toGrid(board);

        for (int j = 0; j < AppConfig.slotCount; j++) {
            if (mask[j] > 0) {
                for (int i = 0; i < 3; i++) {
                    if (masked[j][i] == 1) {
                        maskedlines[k] |= (1 << i);
                    }
                }
                k++;
            }
        }

        for (int i = 0; i < maskedlines.length - 1; i++) {

            pos = i + 1;

            if (maskedlines[pos] > 0) {
                if ((maskedlines[i] & maskedlines[pos]) == 0) {
                    fieldConflicts++;
                }
                if (!isSingleBit(maskedlines[i] | maskedlines[pos])) {
                    cubeConflicts++;
                }
            } else {
                break;
            }
        }

        result[0] = fieldConflicts;
        result[1] = cubeConflicts;

        return result;
    }

    /**
     * Selects the slots whose bits are set in newCubeFlag, clears every other part of the board,
     * and passes the selected rows, packed to the front, on to updateCells.
     */
    private void applyMask(long board, int newCubeFlag) {

        byte[][] maskedCells = null;
        long boardMask = 0;
        long masked = board;
        this.mask = maskToBits(newCubeFlag);

        for (int i = 0; i < AppConfig.slotCount; i++) {
            if (this.mask[i] != 0) {
                // Precedence makes these shifts 1 << (i + 16) and 1 << (i + 32); the third uses a
                // long because an int shift distance of 32 or more wraps around. Example: flag 5
                // selects slots 0 and 2 and sets bits 0, 2, 16, 18, 32 and 34.
                boardMask = (boardMask | (1 << i) | (1 << i + 16) | ((long)1 << i + 32));
            }
        }

        maskedCells = helper.toGrid(masked & boardMask);
        // The packed grid has 16 rows; rows beyond the number of selected slots stay zero, and
        // newMask marks only the filled ones.
        byte[][] result = new byte[16][3];
        int[] newMask = new int[16];
        int count = 0;

        // Continuing the example, rows 0 and 2 of the masked grid become rows 0 and 1 of result.
        for (int i = 0; i < AppConfig.slotCount; i++) {
            if (this.mask[i] == 1) {
                result[count][0] = maskedCells[i][0];
                result[count][1] = maskedCells[i][1];
                result[count][2] = maskedCells[i][2];
                newMask[count++] = 1;
            }
        }

        updateCells(helper.fromGrid(result), newMask);

    }

    /**
     * Replaces cells and count with the cells that pass the conflict-count filter for the packed
     * board, setting status along the way.
     */
    private void updateCells(long newBoard, int newMask[]) {

        Trio currentTrio = null;
        byte[] element;
        Vector filteredCells = new Vector();
        Vector dummy = null;

        // The two counts form an inclusive range that a cell's first value must fall in. Example:
        // counts 0 and 2 keep cells whose first value is 0, 1 or 2.
        int[] resultPair = countConflicts(newBoard, newMask);

        int len = this.count;

        /* 
         *  copy the current cells (for later deletion)
         */
        for (int i = 0; i < len; i++) {

            // Each cell becomes its own three-byte array, so the filter below works on copies
            // rather than on the Trio objects.
            element = new byte[3];
            element[0] = (byte) this.cells[i].getFirst();
            element[1] = (byte) this.cells[i].getSecond();
            element[2] = (byte) this.cells[i].getThird();
            filteredCells.addElement(element);
            element = null;
        }

        byte[] current = new byte[3];
        Vector op = new Vector();

        /*
         *  keep cells whose first value lies between the two conflict counts
         */

        for (int i = 0; i < filteredCells.size(); i++) {
            current[0] = (byte) ((byte[]) filteredCells.get(i))[0];
            if (resultPair[0] <= current[0] && current[0] <= resultPair[1]) {
                current[1] = (byte) ((byte[]) filteredCells.get(i))[1];
                current[2] = (byte) ((byte[]) filteredCells.get(i))[2];
                op.addElement(current);
                // A fresh array is needed after each kept cell because op holds the reference;
                // reusing current would make every kept entry the same array.
                current = null;
                current = new byte[3];
            } else {

                // Any dropped cell sets status 1; an empty result below overrides it with 2.
                this.status = 1;
            }
        }

        if (op.size() == 0) {
            this.status = 2;
        }

        /* 
         *  copy the new cells (for later insertion)
         */
        this.setCount(op.size());
        // Rebuilds Trio objects from the kept byte copies; setCount runs first because setCells
        // leaves count alone.
        Trio[] n = new Trio[op.size()];
        for (int i = 0; i < op.size(); i++) {
            n[i] = new Trio((byte) ((byte[]) op.get(i))[0], (byte) ((byte[]) op.get(i))[1], (byte) ((byte[]) op.get(i))[2]);
        }

        this.setCells(n);

        /* 
         *  delete old cells
         */

        filteredCells.removeAllElements();
    }

    private boolean isSingleBit(int value) {

        // Accepts exactly the three one-bit values a three-bit line can hold: 1, 2 and 4.
        if (value == 1 || value == 2 || value == 4) {
            return true;
        } else {
            return false;
        }

    }

    private void saveFields() {

        // Adds third, first, count, second and the cells reference in that order; restoreFields
        // reads indexes 0 to 4 in the same order, so both must change together. The cells array
        // itself is not copied.
        this.saved.addElement(new Integer(this.third));
        this.saved.addElement(new Integer(this.first));

        this.saved.addElement(new Integer(this.count));
        this.saved.addElement(new Integer(this.second));

        this.saved.addElement(this.cells);

    }

    private boolean arraysEqual(int[] a1, int[] a2) {

        boolean result = false;

        if (a1.length == a2.length) {

            int i = 0;
            while (!result && i < a1.length) {
                result = (a1[i] == a2[i]);
                i++;
            }

            return result;

        } else {

            return false;
        }
    }

    private byte[][] extractCells(long aBoard) {

        // The rows of result end up as the same arrays toGrid returned, replacing the rows
        // allocated with result, so a change to one shows in both.
        byte[][] resultPair = helper.toGrid(aBoard);
        byte[][] result = new byte[AppConfig.slotCount][3];
        for (int i = 0; i < AppConfig.slotCount; i++) {
            result[i] = resultPair[i];
        }

        return result;
    }

    private byte[][] clearUnmarked(int[] mask, byte[][] board) {

        // Zeroes, in place, every row whose mask entry is 0, and returns the same array.
        for (int i = 0; i < mask.length; i++) {
            if (mask[i] == 0) {
                board[i][0] = 0;
                board[i][1] = 0;
                board[i][2] = 0;
            }
        }

        return board;
    }

    private int[] maskToBits(int aSlotMask) {

        // Example: 5 gives 1 at indexes 0 and 2 and 0 elsewhere; bits at or above slotCount are
        // ignored.
        int[] result = new int[AppConfig.slotCount];
        for (int i = 0; i < result.length; i++) {
            result[i] = 0;
            if ((aSlotMask & (int) Math.pow(2.0, i)) != 0) {
                result[i] = 1;
            }
        }

        return result;
    }

    private void restoreFields() {

        this.third = ((Integer) this.saved.get(0)).intValue();
        this.first = ((Integer) this.saved.get(1)).intValue();
        this.count = ((Integer) this.saved.get(2)).intValue();
        this.second = ((Integer) this.saved.get(3)).intValue();

        this.cells = (Trio[]) this.saved.get(4);

    }

    private static String xorString(String value) {
        // XORs each character with a repeating five-character key; applying it twice returns the
        // input.
        char[] chars = value.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            chars[i] ^= new char[]{'1', '\\', '3', 'q', 'A'}[i % 5];
        }
        return new String(chars);
    }
}
