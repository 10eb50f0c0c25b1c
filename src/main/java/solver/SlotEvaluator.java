/*
 * Tracks four slot values as bit sets over line positions and narrows them against a board given
 * as a long. describe turns a flag into a per-slot 0/1 mask and calls evaluate. evaluate snapshots
 * the slots and keeps the selected grid rows. For each of four dimensions it measures the longest
 * run and its longest pause, marks positions set both in the slot and in that line, and stores the
 * marked positions as the new slot value, so a slot can only keep or lose bits. The summed change
 * codes give the result 0, 1 or 2, and restoreSlots can undo the last evaluate.
 */
package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SlotEvaluator {

    private int first = 0;
    private int second = 0;
    private int third = 0;
    /**
     * slot0 to slot3 are bit sets; bit i stands for position i of the line built for the same
     * dimension.
     */
    private int slot0;
    private int slot1;
    private int slot2;
    private int slot3;
    /**
     * Copy of the four slots taken at the start of each evaluate and read back by restoreSlots;
     * all zeros before the first evaluate.
     */
    private int[] saved = new int[4];

    /**
     * States of a line position: longestRun writes EMPTY and FILLED, and markConflicts writes
     * MARKED, the only state countMarked counts.
     */
    private static int EMPTY = 0;
    private static int FILLED = 1;
    private static int MARKED = 2;
    /**
     * Per-slot selection copied by evaluate; extractCells keeps only the rows whose entry is
     * nonzero.
     */
    private int[] mask;

    public SlotEvaluator(int first, int second, int third) {

        this.first = first;
        this.second = second;
        this.third = third;

    }

    public SlotEvaluator(int first, int second, int third, int s0, int s1, int s2, int s3) {

        this.first = first;
        this.second = second;
        this.third = third;
        this.slot0 = s0;
        this.slot2 = s2;
        this.slot1 = s1;
        this.slot3 = s3;

    }

    public SlotEvaluator() {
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

    public int getSlot0() {
        return this.slot0;
    }

    public int getSlot2() {
        return this.slot2;
    }

    public int getSlot1() {
        return this.slot1;
    }

    public int getSlot3() {
        return this.slot3;
    }

    public void readState(ObjectInputStream in) {

        try {

            // Reads only the four slots, in slot0 to slot3 order, leaving first, second and third
            // as they are; on an I/O error the message is printed and slots read before the
            // failure keep their new values.
            this.slot0 = in.readInt();
            this.slot1 = in.readInt();
            this.slot2 = in.readInt();
            this.slot3 = in.readInt();

        } catch (IOException ioe) {
            System.out.println(xorString("") + ioe.getMessage());
        }
    }

    public void writeState(ObjectOutputStream out) {

        try {
            // Writes seven ints: the three values, then the four slots.
            out.writeInt(this.first);
            out.writeInt(this.second);
            out.writeInt(this.third);
            out.writeInt(this.slot0);
            out.writeInt(this.slot1);
            out.writeInt(this.slot2);
            out.writeInt(this.slot3);

        } catch (IOException ioe) {

            System.out.println(xorString("") + ioe.getMessage());

        }
    }

    /*
     * Re-evaluates all four slots for the masked board; returns 0 if unchanged,
     * 1 or 2 depending on how the slots changed.
     */
    public int evaluate(int mask[], long board) {

        int testResult = 0;
        // The snapshot comes before any slot changes, so restoreSlots can return to the state
        // before this call.
        this.saveSlots();
        // Copied first because extractCells reads this.mask.
        this.copyMask(mask);

        byte[][] currentCells = extractCells(board);
        int resultPair[] = new int[4];
        int maskedLine[] = null;
        int[] markedLine = null;

        // Each dimension is handled the same way; markConflicts reads the slot's old value before
        // updateSlot replaces it.
        maskedLine = longestRun(0, currentCells);

        markedLine = markConflicts(this.slot0, maskedLine);
        resultPair[0] = updateSlot(markedLine, this.slot0, 0);

        maskedLine = longestRun(1, currentCells);

        markedLine = markConflicts(this.slot1, maskedLine);
        resultPair[1] = updateSlot(markedLine, this.slot1, 1);

        maskedLine = longestRun(2, currentCells);

        markedLine = markConflicts(this.slot2, maskedLine);
        resultPair[2] = updateSlot(markedLine, this.slot2, 2);

        maskedLine = longestRun(3, currentCells);

        markedLine = markConflicts(this.slot3, maskedLine);
        resultPair[3] = updateSlot(markedLine, this.slot3, 3);

        int sum1 = 0;

        for (int i = 0; i < resultPair.length; i++) {
            sum1 += resultPair[i];
        }

        // Each change code is 0, 1 or 2, so the sum lies in 0 to 8 and reaches 8 only when all
        // four slots became zero. Example: slot0 goes from 5 to 4 and the others stay, giving a
        // sum of 1 with a nonzero slot, so 1 is returned; if every slot ends at zero the result is
        // 2.
        if (sum1 > 0) {

            if (sum1 < 8 && (this.slot0 > 0 || this.slot1 > 0 || this.slot2 > 0 || this.slot3 > 0)) {

                return 1;

            } else {

                return 2;

            }
        } else {

            return 0;

        }
    }

    /**
     * Stores the marked positions as the slot's new bit set and reports 0 when the value is
     * unchanged, 1 when it changed to a nonzero value, and 2 when it dropped to zero.
     */
    private int updateSlot(int[] newState, int oldState, int slot) {

        int filledLines = countMarked(newState);

        switch (slot) {
            case 0:
                this.slot0 = filledLines;
                break;
            case 1:
                this.slot1 = filledLines;
                break;
            case 2:
                this.slot2 = filledLines;
                break;
            case 3:
                this.slot3 = filledLines;
                break;
            default:
                break;
        }

        if (oldState == filledLines) {
            return 0;
        } else {
            if (filledLines != 0) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    private int countMarked(int marked[]) {

        int sum = 0;

        for (int i = 0; i < marked.length; i++) {

            // Example: states MARKED, FILLED, MARKED give 1 | 4 = 5.
            if (marked[i] == MARKED) {

                sum |= (int) Math.pow(2.0, i);
            }

        }

        return sum;
    }

    private int[] markConflicts(int oldState, int maskedLine[]) {

        int markedLine[] = new int[maskedLine.length];

        // Position i becomes MARKED only when bit i of the old slot is set and the line is not
        // EMPTY there, so the new bits are a subset of the old ones. Example: old slot 6 and a
        // line FILLED only at 2 give new slot 4.
        for (int i = 0; i < markedLine.length; i++) {
            if ((oldState & (int) Math.pow(2.0, i)) != 0) {

                if (maskedLine[i] != EMPTY) {

                    markedLine[i] = MARKED;
                }
            }
        }

        return markedLine;
    }

    private byte[][] extractCells(long currentBoard) {

        BitCounter bc = new BitCounter();
        byte[][] resultPair = bc.toGrid(currentBoard);
        int len = 0;

        // len sums the mask entries, which equals the number of selected rows when the entries are
        // 0 or 1, as describe produces them.
        for (int i = 0; i < this.mask.length; i++) {
            len += this.mask[i];
        }

        byte[][] result = new byte[len][3];

        // For each output row the inner loop scans from k for the next nonzero mask entry, takes
        // that row, resumes after it, and ends the scan by setting j past the end. Example: mask
        // 0, 1, 1, 0 yields rows 1 and 2, shared with toGrid's result rather than copied.
        for (int i = 0, k = 0; i < len; i++) {

            for (int j = k; j < this.mask.length; j++) {
                if (this.mask[j] != 0) {
                    result[i] = resultPair[j];
                    k = j + 1;
                    j = this.mask.length;
                }
            }
        }

        return result;
    }

    /**
     * Builds a line of slotCount + 1 positions: longestLine is the longest run of rows active in
     * the given dimension, and longestPause the longest stretch inside such runs where the other
     * columns are zero.
     */
    private int[] longestRun(int dimension, byte[][] cells) {

        int longestLine = 0;
        int currentLine = 0;
        int longestPause = 0;
        int currentPause = 0;
        int pl1 = 0;
        int pl2 = 0;
        int[] resultLine = new int[AppConfig.slotCount + 1];

        switch (dimension) {

            // Dimensions 0 to 2 test their own column and use the other two, pl1 and pl2, for
            // pauses; any other dimension takes the branch below that treats column 1 or 2 as
            // active and column 0 as the pause test.
            case 0:
                pl1 = 1;
                pl2 = 2;
                break;

            case 1:
                pl1 = 0;
                pl2 = 2;
                break;

            case 2:
                pl1 = 0;
                pl2 = 1;
                break;

            default:
                break;

        }

        if (dimension < 3) {

            for (int i = 0; i < cells.length; i++) {
                if (cells[i][dimension] != 0) {
                    currentLine++;
                    // A pause row is also a line row, so longestPause never exceeds longestLine.
                    if ((cells[i][pl1] | cells[i][pl2]) == 0) {
                        currentPause++;
                    } else {
                        if (longestPause < currentPause) {
                            longestPause = currentPause;
                        }
                        currentPause = 0;
                    }
                } else {
                    if (longestLine < currentLine) {
                        longestLine = currentLine;
                    }
                    currentLine = 0;
                    if (longestPause < currentPause) {
                        longestPause = currentPause;
                    }
                    currentPause = 0;
                }
            }

        } else {

            for (int i = 0; i < cells.length; i++) {
                if ((cells[i][1] | cells[i][2]) != 0) {
                    currentLine++;
                    if (cells[i][0] == 0) {
                        currentPause++;
                    } else {
                        if (longestPause < currentPause) {
                            longestPause = currentPause;
                        }
                        currentPause = 0;
                    }
                } else {
                    if (longestLine < currentLine) {
                        longestLine = currentLine;
                    }
                    currentLine = 0;
                    if (longestPause < currentPause) {
                        longestPause = currentPause;
                    }
                    currentPause = 0;
                }
            }

        }

        // Runs still open at the last row are counted here, since inside the loop only an inactive
        // row closes them.
        if (longestLine < currentLine) {

            longestLine = currentLine;
        }

        if (longestPause < currentPause) {

            longestPause = currentPause;
        }


        // Positions below longestPause are EMPTY, longestPause through longestLine inclusive are
        // FILLED, and the rest are EMPTY. Example: a run of 3 with a pause of 1 gives EMPTY at 0
        // and FILLED at 1 to 3. With no active rows both are 0, and position 0 is still FILLED.
        for (int i = 0; i < longestPause; i++) {

            resultLine[i] = SlotEvaluator.EMPTY;
        }

        for (int i = longestPause; i <= longestLine; i++) {

            resultLine[i] = FILLED;
        }

        for (int i = longestLine + 1; i < AppConfig.slotCount + 1; i++) {

            resultLine[i] = SlotEvaluator.EMPTY;
        }

        return resultLine;
    }

    private void copyMask(int originalMask[]) {

        // Copies the mask, so later changes by the caller do not alter the rows this evaluator
        // selects.
        this.mask = new int[originalMask.length];

        for (int i = 0; i < this.mask.length; i++) {

            this.mask[i] = originalMask[i];
        }

    }

    private void saveSlots() {

        this.saved[0] = this.slot0;
        this.saved[1] = this.slot1;
        this.saved[2] = this.slot2;
        this.saved[3] = this.slot3;

    }

    public void restoreSlots() {

        // Undoes the last evaluate; before any evaluate it sets every slot to 0.
        this.slot0 = this.saved[0];
        this.slot1 = this.saved[1];
        this.slot2 = this.saved[2];
        this.slot3 = this.saved[3];

    }

    public boolean matches(SlotEvaluator aSlotEvaluator) {

        // True only when all seven ints are equal; the saved snapshot and the mask are not
        // compared.
        if (this.first == aSlotEvaluator.first && this.second == aSlotEvaluator.second && this.third == aSlotEvaluator.third && this.slot0 == aSlotEvaluator.slot0 && this.slot1 == aSlotEvaluator.slot1 && this.slot2 == aSlotEvaluator.slot2 && this.slot3 == aSlotEvaluator.slot3) {
            return true;

        } else {

            return false;

        }
    }

    public String describe(long aBoard, int newCubeFlag) {

        int slotMask[] = new int[AppConfig.slotCount];
        // Bit i of newCubeFlag selects slot i, as in GameState2.maskToBits. Example: 6 selects
        // slots 1 and 2.
        for (int i = 0; i < slotMask.length; i++) {
            slotMask[i] = 0;
            if ((newCubeFlag & (int) Math.pow(2.0, i)) != 0) {
                slotMask[i] = 1;
            }
        }

        // The slots keep their new values after this call; restoreSlots reverts them.
        int resultCode = this.evaluate(slotMask, aBoard);

        switch (resultCode) {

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

    private static String xorString(String value) {
        // XORs each character with a repeating five-entry key; applying it twice returns the
        // input.
        char[] chars = value.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            chars[i] ^= new char[]{'H', '+', '+', 29, 'O'}[i % 5];
        }
        return new String(chars);
    }
}
