/*
 * Holds four cells, each with a 16-position number mask plus kind and level bit sets, and prunes
 * them against a row of bytes. In each byte, low-nibble bit r marks positions 4r to 4r+3 and
 * high-nibble bit c marks positions c, c+4, c+8 and c+12. Every load and save entry point runs
 * propagate, which narrows numbers with the clue table for kind, empties duplicate cells, bounds
 * kind and level with range masks from the row, and may rebalance them across cells. Propagation
 * edits the board passed in; this board changes only through the closing copyFrom. readState and
 * writeState must keep one field order.
 */
package app.bits;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Puzzle state of four cells, each holding a number mask and kind/level bit ranges.
 */

public class Board extends AbstractState {
    /**
     * Selects the case in clueTable and is read by getCount. The no-arg constructor leaves it at
     * -1, which matches no case and so yields all-zero clue masks. It also decides whether extra
     * is serialized.
     */
    private int kind = -1;
    /**
     * Read by getMask and written by setMask. It is part of the containsState comparison and goes
     * to the stream as a single byte.
     */
    private int hits = 0;
    /**
     * The array always has four slots, and they start null until setCell, copyFrom or readState
     * fills them. containsState and writeState call into every slot, so all four must be set
     * before those run.
     */
    private IntTwoByteState cells[] = new IntTwoByteState[4];
    /**
     * Read by getKind and written by setCount. It is compared only in sameAs, not in
     * containsState.
     */
    private int mask = 0;
    /**
     * Read by getLevel and written by setKind. Like mask, it is compared only in sameAs.
     */
    private int misses = 0;
    /**
     * Compared in containsState, and written to the stream only when kind equals
     * Constants.largeStepF.
     */
    private int extra = 0;

    public Board() {
        try { init(); }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Leaves every cell slot null until setCell or a copy fills it.
     */
    public Board(int kind) { this.kind = kind; }

    public int getKind() { return mask; }

    public int getLevel() { return misses; }

    public void setCount(int mask) { this.mask = mask; }

    public void setKind(int misses) { this.misses = misses; }

    public void setMask(int hits) { this.hits = hits; }

    public int getMask() { return hits; }

    public void setExtra(int extra) { this.extra = extra; }

    // AbstractState impl ==-----------------------------------------------

    public boolean sameAs(AbstractState block) {
        // Builds on containsState and adds mask and misses, so two boards can contain the same
        // state yet still differ here.
        if (!containsState(block)) return false;
        Board thisBoard = (Board) block;
        if (this.mask == thisBoard.mask) {
            if (this.misses == thisBoard.misses) return true;
            else return false;
        }
        else return false;
    }

    /**
     * Null gives false. Any other argument is cast to Board, so a different AbstractState subtype
     * throws ClassCastException. Cells are compared pairwise by index through
     * IntTwoByteState.matches.
     */
    public boolean containsState(AbstractState b) {
        if (b == null) return false;
        Board thisBoard = (Board) b;
        if ((this.kind == thisBoard.kind) &&
            (this.hits == thisBoard.hits) &&
            (this.extra == thisBoard.extra)) {
            for (int index = 0; index < this.cells.length; index++)
                if (!this.cells[index].matches(thisBoard.cells[index]))
                    return false;
            return true;
        }
        return false;
    }

    public void copyFrom(AbstractState abs) {
        Board thisBoard = (Board) abs;
        this.kind = thisBoard.kind;
        this.hits = thisBoard.hits;
        this.extra = thisBoard.extra;
        // Each slot gets a fresh IntTwoByteState owned by this board, so this board never shares
        // cell objects with the source. A null source cell leaves the fresh default cell in place.
        for (int index = 0; index < cells.length; index++) {
            this.cells[index] = new IntTwoByteState(this);
            if (thisBoard.cells[index] != null)
                this.cells[index].copyFrom(thisBoard.cells[index]);
            }
        mask = thisBoard.mask;
        misses = thisBoard.misses;
    }

    public int getCount() { return kind; }

    public int getExtra() { return extra; }

    /**
     * Runs all passes but never copies, so only the numbers argument is narrowed and this board is
     * left as it was. The result says whether anything in numbers changed.
     */
    public boolean loadFrom(byte[] row, AbstractState numbers) {
        return propagate(false, row, numbers, true);
    }

    /** Propagates constraints from the row and copies the result
     *  into this board when anything changed.
     */
    public boolean saveTo(byte[] row, AbstractState numbers) {
        return propagate(true, row, numbers, true);
    }

    /** Propagates without the refinement and single-clearing passes.
     */
    public boolean solveUnordered(boolean save, byte[] row, AbstractState numbers) {
        return propagate(save, row, numbers, false);
    }

    /** Propagates with all passes, copying the result when save is set.
     */
    protected boolean loadChecked(boolean save, byte[] row, AbstractState numbers) {
        return propagate(save, row, numbers, true);
    }

    //----------------------------------------------------------------
    private boolean propagate(boolean save, byte[] row, AbstractState abs, boolean newSum) {
        int checksum = ((Board) abs).getCount();
        boolean altered= false;
        // All pruning below mutates the argument's cells in place.
        Board board = (Board) abs;

        // Pass 1: each cell may keep only positions that are both in its clue mask and covered by
        // some byte of row. Example: with kind 800 and row bytes 0x11 and 0x22, the covered
        // positions are 0 and 5, so every cell keeps at most bits 0 and 5 (value 33).
        int[] cellValues = board.candidatesFor(row);
        for (int index = 0; index < cellValues.length; index++) {
            for (int power = 0; power < 16; power++) {
                if ((IntTwoByteState.getNumber(board.cells[index]) & ((int) Math.pow(2.0, power))) != 0)
                    if ((cellValues[index] & (int) Math.pow(2.0, power)) == 0) {
                        altered = true;
                        IntTwoByteState.decrementNumber(board.cells[index], (int) Math.pow(2.0, power));
                    }
            }
        }

        // Pass 2: when a later cell holds exactly the same nonzero number mask as an earlier one,
        // the later cell is emptied entirely: number, kind and level. For masks 6, 3, 6, 6, cells
        // 2 and 3 are cleared and cells 0 and 1 stay.
        for (int cell = 0; cell < cells.length; cell++) {
            for (int listCell = cell + 1; listCell < cells.length; listCell++) {
                if ((IntTwoByteState.getNumber(board.cells[listCell]) == IntTwoByteState.getNumber(board.cells[cell]))
                    && (IntTwoByteState.getNumber(board.cells[listCell]) != 0)) {
                        IntTwoByteState.setNumber(board.cells[listCell], 0);
                        IntTwoByteState.setKind(board.cells[listCell], (byte) 0);
                        IntTwoByteState.setLevel(board.cells[listCell], (byte) 0);
                        altered = true;
                }
            }
        }

        // Pass 3: cellCandidates returns two range masks, index 0 for kind bits and index 1 for
        // level bits. Any kind or level bit from 0 to 6 outside its range is removed. An emptied
        // cell has mask 0 and gets two zero masks, which strips whatever bits it still has.
        byte cellCandidates[] = new byte[2];
        for (int cell = 0; cell < cells.length; cell++) {
            cellCandidates = null;
            cellCandidates = board.cellCandidates(row, IntTwoByteState.getNumber(board.cells[cell]));
            for (int shift = 0; shift <= 6; shift++) {
                if ((IntTwoByteState.getKind(board.cells[cell]) & (int) Math.pow(2.0, shift)) != 0)
                    if ((cellCandidates[0] & (int) Math.pow(2.0, shift)) == 0) {
                        altered = true;
                        IntTwoByteState.decrementKind(board.cells[cell], (int) Math.pow(2.0, shift));
                    }
                if ((IntTwoByteState.getLevel(board.cells[cell]) & (int) Math.pow(2.0, shift)) != 0)
                    if ((cellCandidates[1] & (int) Math.pow(2.0, shift)) == 0) {
                        altered = true;
                        IntTwoByteState.decrementLevel(board.cells[cell], (int) Math.pow(2.0, shift));
                    }
            }
        }

        // Pass 4, skipped by solveUnordered: rebalances kind and level bits across cells against
        // board-wide limits.
        if (newSum) {
            if (refineCells(row, board)) altered = true;
        }

        // Pass 5: for each non-empty cell, kind's lowest bit is raised to at least level's lowest
        // bit, and level's highest bit is lowered to at most kind's highest bit. Example: kind
        // 0b0110 with level 0b1100 ends as kind 0b0100 and level 0b0100. A value of -1 means an
        // empty set and stops the loop.
        int lowKinds, highKinds, lowTallies, highTallies;
        lowKinds = lowTallies = highKinds = highTallies = - 1;
        for (int cell = 0; cell < cells.length; cell++) {
            if (IntTwoByteState.getNumber(board.cells[cell]) > 0) {
                lowKinds = lowestBit(IntTwoByteState.getKind(board.cells[cell]));
                highKinds = highestBit(IntTwoByteState.getKind(board.cells[cell]));
                lowTallies = lowestBit(IntTwoByteState.getLevel(board.cells[cell]));
                highTallies = highestBit(IntTwoByteState.getLevel(board.cells[cell]));

               while ((lowKinds < lowTallies) && ( lowKinds != -1 ) && ( lowTallies != -1)) {
                    altered = true;
                    IntTwoByteState.decrementKind(board.cells[cell], (int) Math.pow(2.0, lowKinds));
                    lowKinds= lowestBit(IntTwoByteState.getKind(board.cells[cell]));
                    highKinds = highestBit(IntTwoByteState.getKind(board.cells[cell]));
                }

                while ((highKinds < highTallies) && (highKinds != -1 ) && ( highTallies != -1)) {
                    IntTwoByteState.decrementLevel(board.cells[cell], (int) Math.pow(2.0, highTallies));
                    lowTallies = lowestBit(IntTwoByteState.getLevel(board.cells[cell]));
                    highTallies = highestBit(IntTwoByteState.getLevel(board.cells[cell]));
                    altered = true;
                }
            }
        }

        // Pass 6, also skipped by solveUnordered: cells left with positions but no kind and no
        // level bits are emptied. The copy into this board happens only when save is set and some
        // pass changed something.
        if (newSum && clearSingles(board)) altered = true;
        if (save & altered) copyFrom(board);

        return altered;
    }

    /**
     * Clears only the number mask, since kind and level are already zero for every cell it
     * touches.
     */
    private boolean clearSingles(Board block) {
        boolean altered= false;
        for (int cell = 0; cell < block.cells.length; cell++) {
            if ((IntTwoByteState.getNumber(block.cells[cell]) > 0) && (IntTwoByteState.getKind(block.cells[cell]) == 0)
                && (IntTwoByteState.getLevel(block.cells[cell]) == 0)) {
                altered = true;
                IntTwoByteState.setNumber(block.cells[cell], 0);
            }
        }
        return altered;
    }

    /**
     * Uses the same test as clearSingles but only reports the matches. Bit i of the result is set
     * for each matching cell i, so matches at cells 0 and 2 give 5.
     */
    public int countSingles(Board block) {
        int mask = 0;
        for (int cell = 0; cell < block.cells.length; cell++) {
            if ((IntTwoByteState.getNumber(block.cells[cell]) > 0) && (IntTwoByteState.getKind(block.cells[cell]) == 0)
                && (IntTwoByteState.getLevel(block.cells[cell]) == 0)) {
                mask += (int) Math.pow(2.0, cell);
            }
        }
        return mask;
    }

    /**
     * Derives board-wide lower and upper limits for kind and level from the union of all cell
     * masks. It then trims each cell's kind bits with reduceToMax against the upper limit and with
     * reduceToMin against the lower limit, and does the same for level bits. Returns true if any
     * cell's kind or level byte changed.
     */
    private boolean refineCells(byte[] row, Board board) {
        byte temporaryKinds[] = null;
        byte temporaryTallys[] = null;
        boolean altered = false;
        int values[] = toCounts(row);
        byte kinds[] = new byte[2];
        byte tallys[] = new byte[2];
        int allowances [] = new int[cells.length];

        for (int cell = 0; cell < cells.length; cell++) { allowances[cell] = IntTwoByteState.getNumber(board.cells[cell]); }
        int mask = orAll(allowances);
        int bits[] = adjustValues(values, mask, row);
        // Kind limits for the union: index 0 counts row entries whose adjusted value is 0, and
        // index 1 counts entries the union changed. The upper limit is then raised to the
        // sumWeights total when that is larger.
        temporaryKinds = countZerosAndDiffs(values, bits, mask);
        byte kindMaskA = sumWeights(values, row, allowances);
        if (temporaryKinds[1] < kindMaskA) temporaryKinds[1] = kindMaskA;

        //temporaryKinds: [0] lower limit, [1] upper limit

        temporaryTallys = tallyCandidates(values, bits, mask, row);
        // Level limits come from tallyCandidates on the union, with the upper limit raised to the
        // sumTallies total when that is larger.
        byte kindMaskB = sumTallies(values, row, allowances);
        if (temporaryTallys[1] < kindMaskB) temporaryTallys[1] = kindMaskB;
        //temporaryTallys: [0] lower limit, [1] upper limit

        byte cellKinds[] = new byte [allowances.length];
        int cellCounts[] = new int [allowances.length];
        // Per-cell figures are measured against each cell's own mask, not the union. reduceToMax
        // uses index 0 of countZerosAndDiffs for any cell whose kind byte is zero.
        for (int cell = 0; cell < cells.length; cell ++) {
            bits = null;
            bits = adjustValues(values, IntTwoByteState.getNumber(board.cells[cell]), row);
            cellKinds[cell] = IntTwoByteState.getKind(board.cells[cell]);
            cellCounts[cell] = countZerosAndDiffs(values, bits, IntTwoByteState.getNumber(board.cells[cell]))[0];
        }

        // The reduced bytes are written back only where they differ, and that is what sets
        // altered.
        cellKinds = reduceToMax(cellCounts, temporaryKinds[1], cellKinds);
        for (int cell = 0; cell < cellKinds.length; cell++)
            if (IntTwoByteState.getKind(board.cells[cell]) != cellKinds[cell]) {
                altered = true;
                IntTwoByteState.setKind(board.cells[cell], cellKinds[cell]);
        }

        // The min pass reads kind bytes as the max pass left them, so its trim builds on the
        // already reduced values.
        for (int cell = 0; cell < cells.length; cell ++) {
            bits = null;
            bits = adjustValues(values, IntTwoByteState.getNumber(board.cells[cell]), row);
            cellKinds[cell] = IntTwoByteState.getKind(board.cells[cell]);
            cellCounts[cell] = countZerosAndDiffs(values, bits, IntTwoByteState.getNumber(board.cells[cell]))[1];
        }

        cellKinds = reduceToMin(cellCounts, temporaryKinds[0], cellKinds);
        for (int cell = 0; cell < cells.length; cell ++) {
            if (IntTwoByteState.getKind(board.cells[cell]) != cellKinds[cell]) {
                altered = true;
                IntTwoByteState.setKind(board.cells[cell], cellKinds[cell]);
            }
        }

        bits = null;
        cellKinds = new byte[4];
        cellCounts = new int [4];

        // Level passes mirror the kind passes: index 0 of tallyCandidates feeds the max trim and
        // index 1 the min trim.
        for (int cell = 0; cell < cells.length; cell ++) {
            bits = null;
            bits = adjustValues(values, IntTwoByteState.getNumber(board.cells[cell]), row);
            cellKinds[cell] = IntTwoByteState.getLevel(board.cells[cell]);
            cellCounts[cell] = tallyCandidates(values, bits, IntTwoByteState.getNumber(board.cells[cell]), row)[0];
        }

        cellKinds = reduceToMax(cellCounts, temporaryTallys[1], cellKinds);
        for (int cell = 0; cell < cells.length; cell ++) {
            if (IntTwoByteState.getLevel(board.cells[cell]) != cellKinds[cell]) {
                altered = true;
                IntTwoByteState.setLevel(board.cells[cell], cellKinds[cell]);
            }
        }

        bits = null;
        cellKinds = new byte[4];
        cellCounts = new int [4];

        for (int cell = 0; cell < cells.length; cell ++) {
            bits = null;
            bits = adjustValues(values, IntTwoByteState.getNumber(board.cells[cell]), row);
            cellKinds[cell] = IntTwoByteState.getLevel(board.cells[cell]);
            cellCounts[cell] = tallyCandidates(values, bits, IntTwoByteState.getNumber(board.cells[cell]), row)[1];
        }

        cellKinds = reduceToMin(cellCounts, temporaryTallys[0], cellKinds);
        for (int cell = 0; cell < cells.length; cell++) {
            if (IntTwoByteState.getLevel(board.cells[cell]) != cellKinds[cell]) {
                altered = true;
                IntTwoByteState.setLevel(board.cells[cell], cellKinds[cell]);
            }
        }

        return altered;
    }

    /**
     * Trims bit sets so a total stays at or below limit. Each cell contributes its lowest set
     * bit's index, or counts[cell] when its byte is zero. Example: values {0b0110, 0b0100, 0, 0},
     * counts {-, -, 1, 0}, limit 4. Contributions 1+2+1+0 = 4 pass. Cell 1 gives 2+2 = 4 and
     * stays. Cell 0 gives 2+3 = 5, loses bit 2, then gives 1+3 = 4. The values array is changed in
     * place and returned.
     */
    private byte[] reduceToMax(int counts[], int limit, byte values[]) {
        int countCells = 0, mask[] = new int[values.length], taken[] = new int[values.length];
        for (int cnt = 0; cnt < values.length; cnt++) {
            if (values[cnt] != (byte) 0)
                for (int shift = 0; shift <= Constants.rowLength; shift++) {
                    if ((values[cnt] & ((byte) ((int) Math.pow(2.0, shift)))) > 0) {
                        mask[cnt] = shift;
                        countCells += mask[cnt];
                        shift = Constants.rowLength;
                    }
                }
            else {
                mask[cnt] = counts[cnt];
                countCells += mask[cnt];
            }
        }

        int cnt = values.length;
        // While the total exceeds limit, whole bytes are zeroed from the last cell backward. cnt
        // tracks the last index visited, so each round resumes below the cell just cleared. Only
        // positive bytes are cleared, so a byte with bit 7 set is never zeroed here.
        while ((countCells > limit) && (cnt > 0)) {
            for (int pointer = cnt - 1; pointer >= 0; pointer--) {
                cnt = pointer;

                if (values[pointer] > 0) {
                    values[pointer] = 0;
                    countCells = 0;
                    for (int stuff = 0; stuff < values.length; stuff++) {
                        mask[stuff] = -1;
                        if (values[stuff] != (byte) 0)
                            for (int shift = 0; shift <= Constants.rowLength; shift++) {
                                if ((values[stuff] & ((byte) ((int) Math.pow(2.0, shift)))) > 0) {
                                    mask[stuff] = shift;
                                    countCells += mask[stuff];
                                    shift = Constants.rowLength;
                                }
                            }
                        else {
                            mask[stuff] = counts[stuff];
                            countCells += mask[stuff];
                        }
                    }
                    pointer = 0;
                }
            }
        }

        taken = new int[values.length];
        int bitCount[] = new int[values.length];

        // bitCount holds each cell's highest set bit, the one the trim below removes first; -1
        // marks an empty byte, which is skipped.
        for (int index = 0; index < values.length; index++) {
            bitCount[index] = -1;
            if (values[index] != (byte) 0)
                for (int shift = Constants.rowLength; shift >= 0; shift--) {
                    if ((values[index] & ((byte) ((int) Math.pow(2.0, shift)))) > 0) {
                        bitCount[index] = shift;
                        shift = 0;
                    }
                }
        }

        // taken is the cell's candidate bit index plus every other cell's contribution, leaving
        // out mask entries of -1.
        for (int index = values.length - 1; index >= 0; index-- ) {
            if (bitCount[index] > -1) {
                taken[index] += bitCount[index];
                for (int cell = 0; cell < values.length; cell++) {
                    if ((index != cell) && (mask[cell] > -1))
                        taken[index] += mask[cell];
                }

                // Each round subtracts the current top bit, rescans for the next highest bit and
                // recomputes taken.
                while (taken[index] > limit) {
                    taken[index] = 0;
                    values[index] -= (byte) ((int) Math.pow(2.0, bitCount[index]));
                    bitCount[index] = -1;
                    for (int index2 = Constants.rowLength; index2 >= 0; index2--) {
                        if ((values[index] & ((byte) ((int) Math.pow(2.0, index2)))) > 0) {
                            bitCount[index] = index2;
                            index2 = 0;
                        }
                    }

                    if (bitCount[index] > -1)
                        taken[index] += bitCount[index];
                    for (int cell = 0; cell < values.length; cell++) {
                        if ((index != cell) && (mask[cell] > -1))
                            taken[index] += mask[cell];
                    }
                }
            }
        }
        return values;
    }

    /**
     * Mirror of reduceToMax for a lower bound. Each nonzero byte contributes its highest bit,
     * whole bytes are zeroed from the end while the total is below limit, and a cell's lowest bits
     * are dropped while its lowest index plus the others' contributions is below limit. Example:
     * values {0b0110, 0b0100, 0, 0}, counts {-, -, 1, 0}, limit 5. Cell 1 gives 2+3 = 5. Cell 0
     * gives 1+3 = 4, loses bit 1, then gives 2+3 = 5.
     */
    private byte[] reduceToMin(int counts[], int limit, byte values[]) {
        int countCells = 0, mask[] = new int[values.length], taken[] = new int[values.length];
        for (int cnt = 0; cnt < values.length; cnt++) {
            if (values[cnt] != (byte) 0) {
                for (int shift = Constants.rowLength; shift >= 0; shift--) {
                    if ((values[cnt] & (int) Math.pow(2.0, shift)) > 0) {
                        mask[cnt] = shift;
                        countCells += mask[cnt];
                        shift = 0;
                    }
                }
            }
            else {
                mask[cnt] = counts[cnt];
                countCells += mask[cnt];
            }
        }

        int cnt = values.length;
        // Zeroing a byte switches that cell's contribution to counts[cell], so one clear can raise
        // or lower the total.
        while ((countCells < limit) && (cnt > 0)) {
            for (int pointer = cnt - 1; pointer >= 0; pointer--) {
                cnt = pointer;

                if (values[pointer] > 0) {
                    values[pointer] = 0;
                    countCells = 0;
                    for (int stuff = 0; stuff < values.length; stuff++) {
                        mask[stuff] = -1;
                        if (values[stuff] != (byte) 0)
                            for (int shift = Constants.rowLength; shift >= 0; shift--){
                                if ((values[stuff] & (int) Math.pow(2.0, shift)) > 0) {
                                    mask[stuff] = shift;
                                    countCells += mask[stuff];
                                    shift = 0;
                                }
                            }
                        else {
                            mask[stuff] = counts[stuff];
                            countCells += mask[stuff];
                        }
                    }
                pointer = 0;
                }
            }
        }

        taken = new int[values.length];
        int bitCount[] = new int[values.length];

        // Here bitCount holds the lowest set bit, the one removed first.
        for (int index = 0; index < values.length; index++) {
            bitCount[index] = -1;
            if (values[index] != (byte) 0)
                for (int shift = 0; shift <= Constants.rowLength; shift++) {
                    if ((values[index] & ((byte) ((int) Math.pow(2.0, shift)))) > 0) {
                        bitCount[index] = shift;
                        shift = Constants.rowLength;
                    }
                }
        }

        for (int index = values.length - 1; index >= 0; index-- ) {
            if (bitCount[index] > -1) {
                taken[index] += bitCount[index];
                for (int cell = 0; cell < values.length; cell++) {
                    if ((index != cell) && (mask[cell] > -1))
                        taken[index] += mask[cell];
                }

                while (taken[index] < limit) {
                    taken[index] = 0;
                    values[index] -= (byte) ((int) Math.pow(2.0, bitCount[index]));
                    bitCount[index] = -1;

                    for (int index2 = 0; index2 <= Constants.rowLength; index2++) {
                        if ((values[index] & ((byte) ((int) Math.pow(2.0, index2)))) > 0) {
                            bitCount[index] = index2;
                            index2 = Constants.rowLength;
                        }
                    }

                    if (bitCount[index] > -1)
                        taken[index] += bitCount[index];
                    for (int cell = 0; cell < values.length; cell++) {
                        if ((index != cell) && (mask[cell] > -1))
                            taken[index] += mask[cell];
                    }
                }
            }
        }
        return values;
    }

    /**
     * Scans bits 0 through 6 only, so bit 7 is never reported, and an empty set gives -1. For
     * 0b0110 this returns 1 and highestBit returns 2.
     */
    private int lowestBit(byte bits) {
        for (int shift = 0; shift <= 6; shift++)
            if ((bits & (int) Math.pow(2.0, shift)) != 0) return shift;
        return -1;
    }

    private int highestBit(byte bits) {
        for (int shift = 6; shift >= 0; shift--)
            if ((bits & (int) Math.pow(2.0, shift)) != 0) return shift;
        return -1;
    }

    /**
     * Takes counts from toCounts and cellValues from adjustValues. Index 0 counts entries whose
     * adjusted value is 0, as when the mask covers every position a row byte covers. Index 1
     * counts entries the mask changed. Example: counts {2, 4, -1, 1} with adjusted {0, 2, -1, 1}
     * give {1, 2}.
     */
    private byte[] countZerosAndDiffs(int counts[], int[] cellValues, int mask) {
        byte shiftCount, zeroCount, minimum, maximum, diffCount, bits [];
        shiftCount = zeroCount = minimum = maximum = diffCount = 0;

        for (int cell = 0; cell < cellValues.length; cell++)
            if (cellValues[cell] == 0) zeroCount ++;

        diffCount = 0;
        for (int cell = 0; cell < cellValues.length; cell++)
            if (cellValues[cell] != counts[cell]) diffCount ++;
        bits = new byte[]{zeroCount, diffCount};

        return bits;
    }

    /**
     * Sets every bit from the first returned index through the second, inclusive. {1, 2} gives 6,
     * and a first index above the second gives 0.
     */
    private byte bitRangeMask(int counts[], int[] cellValues, int mask) {
        byte bitRangeMask = 0;
        byte bits [] = countZerosAndDiffs(counts, cellValues, mask);
        for(int shift = bits[0]; shift <= bits[1]; shift++)
            bitRangeMask += (byte) ((int) Math.pow(2.0, shift));
        return bitRangeMask;
    }

    /**
     * Collects row bytes whose adjusted value is 0 and starts index 0 at their number. It
     * subtracts one for each collected byte that shares a mask position with a later collected
     * byte, where sharing means both hold the bits bitsToNibble gives for that position. Index 1
     * is the number of changed entries, capped at the number of positions in mask. Example: two
     * collected bytes sharing position 0 give index 0 of 1.
     */
    private byte[] tallyCandidates(int counts[], int[] cellValues, int mask, byte row[]) {
        int shiftCount;
        byte diffCount, maximum;

        shiftCount= 0;
        diffCount = 0;

        byte cellCandidates[] = new byte [row.length];
        int drops = 0;
        for (int cell = 0; cell < cellValues.length; cell++)
            if (cellValues[cell] == 0) {
            cellCandidates[drops] = row[cell];
            drops ++;
        }

        maximum = (byte) drops;
        for (int cell = 0; cell < drops; cell++) {
            for (int shift = 0; shift < 16; shift++) {
                int cnt = 0;
                if ((mask & ((int) Math.pow(2.0, shift))) != 0) {

                    byte image = bitsToNibble((int) Math.pow(2.0, shift));

                    for (int rowPointer = cell; rowPointer < drops; rowPointer++) {
                        if ((cellCandidates[rowPointer] & image) == image)
                            if ((cellCandidates[cell] & image) == image)
                                if (rowPointer != cell) {
                                    maximum --;
                                    rowPointer = drops;
                                    shift = 16;
                                }
                    }
                }
            }
        }

        for (int cell = 0; cell < counts.length; cell++)
            if (counts[cell] != cellValues[cell]) diffCount ++;

        byte minimum = 0;
        for (int shift = 0; shift < 16; shift++)
            if ((mask & ((int) Math.pow(2.0, shift))) != 0) minimum ++;

        if (minimum < diffCount) diffCount = minimum;

        byte bits[] = new byte[]{maximum, diffCount};

        return bits;
    }

    /**
     * Same inclusive range mask as bitRangeMask, built from the tallyCandidates pair.
     */
    private byte bitRangeMaskWith(int counts[], int[] cellValues, int mask, byte row[]) {
        byte bitRangeMask = 0;
        byte bits [] = tallyCandidates(counts, cellValues, mask, row);
        for(int shift = bits[0]; shift <= bits[1]; shift++)
            bitRangeMask += (byte) ((int) Math.pow(2.0, shift));
        return bitRangeMask;
    }

    /**
     * Takes each cell's changed-entry count against that cell's own mask and sums it only for
     * cells whose mask shares a position with some other cell's mask. Example: masks {3, 2, 4, 0}
     * count cells 0 and 1 and leave out cells 2 and 3. The sum is a byte, so totals above 127
     * wrap.
     */
    private byte sumWeights(int[] counts, byte row[], int mask[]) {
        byte bits[] = null;
        byte ary[] = new byte[cells.length]; //qty of cells
        byte maximus[] = new byte [ary.length];
        for (int cell = 0; cell < maximus.length; cell++) {
            bits = countZerosAndDiffs(counts, adjustValues(counts, mask[cell], row), mask[cell]);
            ary[cell] = bits[1];
        }

        byte sum = 0;
        sum = (byte) orAll(mask);

        byte woopsy= 0;
        for (int cell = 0; cell < ary.length; cell++) {
            for (int cellReflection = 0; cellReflection < ary.length; cellReflection++) {
                if (((mask[cell] & mask[cellReflection]) != 0) && (cell != cellReflection)) {
                    maximus[cell] = ary[cell];
                    maximus[cellReflection] = ary[cellReflection];
                    cellReflection = ary.length;
                }
            }
        }

        sum = 0;
        for (int cell = 0; cell < maximus.length; cell++)
            if (maximus[cell] > 0) { sum += maximus[cell]; }

        return sum;
    }

    /**
     * Same overlap rule as sumWeights, but each cell's figure is the capped changed count from
     * tallyCandidates.
     */
    private byte sumTallies(int[] counts, byte row[], int mask[]) {
        byte bits[] = null;
        byte ary[] = new byte[cells.length];
        byte maximus[] = new byte [ary.length];
        for (int cell = 0; cell < maximus.length; cell++) {
            bits = tallyCandidates(counts, adjustValues(counts, mask[cell], row), mask[cell], row);
            ary[cell] = bits[1];
        }

        byte sum = 0;
        sum = (byte) orAll(mask);

        byte woopsy= 0;
        for (int cell = 0; cell < ary.length; cell++) {
            for (int cellReflection = 0; cellReflection < ary.length; cellReflection++) {
                if (((mask[cell] & mask[cellReflection]) != 0) && (cell != cellReflection)) {
                    maximus[cell] = ary[cell];
                    maximus[cellReflection] = ary[cellReflection];
                    cellReflection = ary.length;
                }
            }
        }

        sum = 0;
        for (int cell = 0; cell < maximus.length; cell++) {

            if (maximus[cell] > 0) {
                sum += maximus[cell];
            }
        }

        return sum;
    }

    /**
     * Each entry becomes the number of positions its byte covers, via countPairsLow. A zero byte
     * becomes -1, so the zero test in countZerosAndDiffs never counts it.
     */
    private int[] toCounts(byte row[]) {
        int[] counts = new int[row.length];
        for (int cell = 0; cell < counts.length; cell++) {
            counts[cell] = countPairsLow(row[cell]);
            if (row[cell] == (byte) 0) counts[cell] = -1;
            }
        return counts;
    }

    /**
     * Subtracts, for each row entry, the number of mask positions that entry covers; a position
     * counts when the entry holds both bits that bitsToNibble gives for it. Example: entry 0x33
     * covers positions 0, 1, 4 and 5 (count 4), so with mask bits 0 and 5 the adjusted value is 2.
     * Zero entries stay -1 because no nonzero image fits inside them.
     */
    private int[] adjustValues(int counts[], int mask, byte row[]) {
        int values[] = new int[counts.length];
        for (int cell = 0; cell < counts.length; cell++) {
            values[cell] = counts[cell];
            if (row[cell] == (byte) 0) values[cell] = -1;
        }

        int cnt = 0;
        for (int cell = 0; cell < row.length; cell++) {
            for (int shift = 0; shift < 16; shift++) {
                cnt = 0;
                if ((mask & ((int) Math.pow(2.0, shift))) != 0) {
                    byte image = bitsToNibble((int) Math.pow(2.0, shift));
                    if ((row[cell] & image) == image) values[cell]--;
                }
            }
        }

        return values;
    }

    /**
     * Maps positions back to row bytes: each set bit chk adds low bit chk/4 and high bit 4 +
     * chk%4. Position 5 gives 2 | 32 = 34, which is 0x22. Position 15 sets bit 7, which makes the
     * byte negative, but the sign-extended comparison in adjustValues still matches.
     */
    private byte bitsToNibble(int place) {
        byte result = 0;
        byte lowerNibble [] = new byte[4];
        byte upperNibble [] = new byte[4];
        int zero= 1;
        int one = 2;
        int two = 4;
        int three = 8;

        for (int chk = 0; chk < 16; chk++) {
            if ((place & (int) Math.pow(2.0, chk)) != 0) {
                if (chk < 4)
                    lowerNibble[0] = (byte) zero;
                else if ((chk >= 4) & (chk < 8))
                    lowerNibble[1] = (byte) one;
                else if ((chk >= 8) & (chk < 12))
                    lowerNibble[2] = (byte) two;
                else
                    lowerNibble[3] = (byte) three;

                switch(chk % 4) {
                case 0 -> upperNibble[chk % 4] = (byte) (zero << 4);
                case 1 -> upperNibble[chk % 4] = (byte) (one << 4);
                case 2 -> upperNibble[chk % 4] = (byte) (two << 4);
                case 3 -> upperNibble[chk % 4] = (byte) (three << 4);
                }
            }
        }
        for (int chk = 0; chk < lowerNibble.length; chk++) { result |= lowerNibble[chk]; result |= upperNibble[chk]; }

        return result;
    }

    private int orAll(int[] mask) {
        int values = 0;
        for (int index = 0; index < mask.length; index++) values |= mask[index];
        return values;
    }

    /**
     * Counts positions marked twice, where a marked group of four meets a marked stride. Example:
     * 0x33 marks four such positions and 0x01 marks none.
     */
    private int countPairsLow(byte row) {
        int zero= 1;
        int one = 2;
        int two = 4;
        int three = 8;
        byte mini[] = new byte[16];

        int totals = 0;
        if ((row & zero) != 0)
            for (int cnt = 0; cnt < 4; cnt++) mini[cnt]++;
        if ((row & one) != 0)
            for (int cnt = 4; cnt < 8; cnt++) mini[cnt]++;
        if ((row & two) != 0)
            for (int cnt = 8; cnt < 12; cnt++) mini[cnt]++;
        if ((row & three) != 0)
            for (int cnt = 12; cnt < 16; cnt++) mini[cnt]++;
        if ((row & (zero << 4)) != 0)
            for (int cnt = 0; cnt < 4; cnt++) mini[cnt*4]++;
        if ((row & (one << 4)) != 0)
            for (int cnt = 0; cnt < 4; cnt++) mini[cnt*4+1]++;
        if ((row & (two << 4)) != 0)
            for (int cnt = 0; cnt < 4; cnt++) mini[cnt*4+2]++;
        if ((row & (three << 4)) != 0)
            for (int cnt = 0; cnt < 4; cnt++) mini[cnt*4+3]++;

        for (int cnt = 0; cnt < mini.length; cnt ++)
            if (mini[cnt] == 2)
                totals ++;

        return totals;
    }

    /**
     * Same marking as countPairsLow, but returns the doubly marked positions as a bit mask; 0x33
     * gives 1 + 2 + 16 + 32 = 51.
     */
    private int countPairsHigh(byte row) {
        int zero= 1;
        int one = 2;
        int two = 4;
        int three = 8;
        byte allowances[] = new byte[16];

        int totals = 0;
        if ((row & zero) != 0)
            for (int cnt = 0; cnt < 4; cnt++) allowances[cnt]++;
        if ((row & one) != 0)
            for (int cnt = 4; cnt < 8; cnt++) allowances[cnt]++;
        if ((row & two) != 0)
            for (int cnt = 8; cnt < 12; cnt++) allowances[cnt]++;
        if ((row & three) != 0)
            for (int cnt = 12; cnt < 16; cnt++) allowances[cnt]++;
        if ((row & (zero << 4)) != 0)
            for (int cnt = 0; cnt < 4; cnt++) allowances[cnt*4]++;
        if ((row & (one << 4)) != 0)
            for (int cnt = 0; cnt < 4; cnt++) allowances[cnt*4+1]++;
        if ((row & (two << 4)) != 0)
            for (int cnt = 0; cnt < 4; cnt++) allowances[cnt*4+2]++;
        if ((row & (three << 4)) != 0)
            for (int cnt = 0; cnt < 4; cnt++) allowances[cnt*4+3]++;

        for (int cst = 0; cst < allowances.length; cst ++)
            if (allowances[cst] == 2)
                totals += (int) Math.pow(2.0, cst);

        return totals;
    }

    /**
     * Replaces the slot with a new cell owned by this board; cell must be 0 to 3.
     */
    public void setCell(int cell, int mask, byte original, byte clean) {
        cells[cell] = null;
        cells[cell] = new IntTwoByteState(this, mask, original, clean);
    }

    //----------------------------------------------------------
    protected boolean readState(ObjectInputStream inStream) {
        try {
            if (kind == Constants.largeStepF)
                extra = inStream.readInt();
            hits = inStream.readByte();
            for (int index = 0; index < cells.length; index++) {
                cells[index] = new IntTwoByteState(this);
                cells[index].readState(inStream);
                }
            mask = inStream.readInt();
            misses = inStream.readInt();
            return true;
        }
        catch (IOException io) {
            System.out.println(decodeText("")
                + kind + decodeText("")
                + io.getMessage()); }
        return false;
    }

    /**
     * Writes kind, then extra only for Constants.largeStepF, then hits as one byte, the four
     * cells, mask and misses. Every cell slot must be non-null. A failure prints a message and
     * returns false, and the stream may be left part-written.
     */
    protected boolean writeState(ObjectOutputStream outStream) {
        try {
            outStream.writeInt(kind);
            if (kind == Constants.largeStepF)
                outStream.writeInt(extra);
            outStream.writeByte(hits);
            for (int index = 0; index < cells.length; index++)
                cells[index].writeState(outStream);
            outStream.writeInt(mask);
            outStream.writeInt(misses);
            return true;
            } catch (IOException io) {
                System.out.println(decodeText("")
                    + kind + decodeText("")
                    + io.getMessage()); }
            return false;
    }

    /**
     * True for a null argument, or when the argument's four cell number masks add up to zero, as
     * when all its cells are empty. This board's own state plays no part.
     */
    public boolean isOrderedBefore(AbstractState abs) {
        if (abs == null) return true;
        int mask = 0;
        for (int i = 0; i < 4; i++) mask += ((Board) abs).getCellMask(i);
        if (mask == 0) return true;
        else return false;
    }

    //per-kind clue masks over the 16 positions
    public int[] clueTable() {
        // Builds a new array on each call. A kind with no case, including the default -1, yields
        // four zero masks, which makes propagate clear every number bit. Kinds 800 and 1800 allow
        // all 16 positions in every cell.
        int allowances[] = new int[cells.length];
        switch (kind) {
            case 111 -> {
                allowances[0] = 19;
                allowances[1] = 292;
                allowances[2] = 4680;
                allowances[3] = 60544;
            }
            case 222 -> {
                allowances[0] = 4383;
                allowances[1] = 8946;
                allowances[2] = 20292;
                allowances[3] = 63624;
            }
            case 333 -> {
                allowances[0] = 29456;
                allowances[1] = 33825;
                allowances[2] = 2254;
                allowances[3] = 0;
            }
            case 800, 1800 -> {
                for (int i = 0; i < 4; i++) { allowances[i] = 65535; }
            }
            case 900 -> {
                allowances[0] = 33825;
                allowances[1] = 19026;
                allowances[2] = 8580;
                allowances[3] = 4104;
            }
        }
        return allowances;
    }

    /**
     * Index must be 0 to 3. These three getters read one cell's number mask, kind byte and level
     * byte.
     */
    public int getCellMask(int index) { return IntTwoByteState.getNumber(cells[index]); }
    public byte getCellHits(int index) { return IntTwoByteState.getKind(cells[index]); }
    public byte getCellMisses(int index) { return IntTwoByteState.getLevel(cells[index]); }

    //returns the clue mask for given row, in context
    public int[] candidatesFor(byte bits[]) {
        // Each cell keeps the clue-table positions that some row byte covers, found by OR-ing
        // countPairsHigh over every byte. Example: bytes 0x11 and 0x22 cover positions 0 and 5, so
        // with kind 800 every cell gets 33.
        int clues[] = clueTable();
        int allowances[] = new int[clues.length];
        int mask[] = new int[bits.length];
        for (int i = 0; i < bits.length; i++) { mask[i] = countPairsHigh(bits[i]); }
        int map = orAll(mask);

        for (int index = 0; index < clues.length; index++)
            for (int pos = 0; pos < 16; pos++)
                if ((map & (int) Math.pow(2.0, pos)) != 0)
                    if ((clues[index] & (int) Math.pow(2.0, pos)) != 0) //table based clue mask
                        allowances[index] += (int) Math.pow(2.0, pos);

        return allowances;
    }

    /**
     * A zero mask returns two zero masks at once. Otherwise index 0 is the inclusive range from
     * countZerosAndDiffs and index 1 the range from tallyCandidates, both measured for this mask
     * alone. propagate uses them as the allowed kind and level bits.
     */
    public byte[] cellCandidates(byte row[], int mask) {
        byte bits[] = new byte[2];
        if (mask == 0) return bits;
        int values[] = toCounts(row);
        int adjusted[] = adjustValues(values, mask, row);

        int cnt = 0;
        int maximum = 0;
        bits[0] = bitRangeMask(values, adjusted, mask);
        bits[1] = bitRangeMaskWith(values, adjusted, mask, row);

        return bits;
    }

    private void init() throws Exception { }

    /**
     * XORs each char with a key that cycles through five fixed chars by position. XOR undoes
     * itself, so applying this twice returns the input. Every key is below 128, so only the low
     * seven bits of each char change.
     */
    private static String decodeText(String s) {
        char clean[] = s.toCharArray();
        char decodeA = 'A';
        char decodeB = 6;
        char decodeC = 'O';
        char decodeD = 'N';
        char decodeE = 'j';
        char key = 0;
        for (int n = 0, sz = clean.length; n < sz; n++) {
            switch (n % 5) {
                case 0:
                    key = decodeA;
                    break;
                case 1:
                    key = decodeB;
                    break;
                case 2:
                    key = decodeC;
                    break;
                case 3:
                    key = decodeD;
                    break;
                case 4:
                default:
                    key = decodeE;
                    break;
            }
            clean[n] ^= key;
        }
        return new String(clean);
    }
}
