package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BitmaskSolver {

//-------------------------------------------------------------------------
// Attribute declarations
//-------------------------------------------------------------------------

    private int clueA = 0;
    private int clueB = 0;
    private int clueC = 0;
    private int maskD = 0;
    private int maskE = 0;
    private int maskF = 0;

    private int[] bitFlags;
    private int[] rowState = new int[AppConfig.slotCount+1];
    private int[] colState = new int[AppConfig.slotCount+1];
    private int[] boxState = new int[AppConfig.slotCount+1];
    private int[] rowGiven = new int[AppConfig.slotCount+1];
    private int[] colGiven = new int[AppConfig.slotCount+1];
    private int[] boxGiven = new int[AppConfig.slotCount+1];
    private static int CELL_EMPTY = 0;
    private static int CELL_POSSIBLE = 1;
    private static int CELL_SET = 2;
    private int fixedCount = 0;
    private int minFixed = 0;
    private int countB = 0;
    private int countC = 0;
    private int minB = 0;
    private int minC = 0;


    private BitCounter bitTable = new BitCounter();

//-------------------------------------------------------------------------
// Constructors
//-------------------------------------------------------------------------

    /**
     * Overloaded constructor
     */
    public BitmaskSolver(int a, int b, int d, int e, int f) {
        clueA = a;
        clueB = b;
        maskD = d;
        maskE = e;
        maskF = f;
    }

    /**
     * Default constructor
     */
    public BitmaskSolver() {
    }

//-------------------------------------------------------------------------
// Accessor methods
//-------------------------------------------------------------------------

    public void setClueA(int value) {
        clueA = value;
    }

    public int getClueA() {
        return clueA;
    }

    public void setClueB(int value) {
        clueB = value;
    }

    public int getClueB() {
        return clueB;
    }

    public void setClueC(int value) {
        clueC = value;
    }

    public int getClueC() {
        return clueC;
    }

    public int getMaskD() {
        return maskD;
    }

    public void setMaskD(int value) {
        maskD = value;
    }

    public int getMaskE() {
        return maskE;
    }

    public void setMaskE(int value) {
        maskE = value;
    }

    public int getMaskF() {
        return maskF;
    }

    public void setMaskF(int value) {
        maskF = value;
    }

//-------------------------------------------------------------------------
// Setter/Getter methods
//-------------------------------------------------------------------------

    public void setClues(int a, int b, int c) {
        clueA = a;
        clueB = b;
        clueC = c;
    }

    /** Read the three masks from the stream
     *  @param stream The open input stream
     */
    public void readMasks(ObjectInputStream stream) {
        try {
            maskD = stream.readInt();
            maskE = stream.readInt();
            maskF = stream.readInt();
        } catch (IOException ex) {
            System.out.println(decodeString("") + ex.getMessage());
        }
    }

//-------------------------------------------------------------------------
// Other methods
//-------------------------------------------------------------------------

    /**
     * Write the clues and masks to the stream.
     * @param stream The previously opened output stream.
     */
    public void writeState(ObjectOutputStream stream)
    {
        try {
            stream.writeInt(clueA);
            stream.writeInt(clueB);
            stream.writeInt(clueC);
            stream.writeInt(maskD);
            stream.writeInt(maskE);
            stream.writeInt(maskF);
        } catch (IOException ex) {
                System.out.println(decodeString("")
                        + ex.getMessage());
        }
    }

    /** Determine whether a bitmask is the same as this one
     *  @param bm The supplied bitmask object to check against
     */
    public boolean isSameAs(BitmaskSolver bm) {
        if (clueA != bm.clueA) { return false; }
        if (clueB != bm.clueB) { return false; }
        if (clueC != bm.clueC) { return false; }
        if (maskE != bm.maskE) { return false; }
        if (maskF != bm.maskF) { return false; }
        if (maskD != bm.maskD) { return false; }
        return true;
    }

    /** Attempt to solve a grid from the bitmasks
     *  @param value The grid contents to attempt to solve
     *  @param bitmask A bit array of the slots to consider
     *  @return A status string, or an empty string.
     */
    public String solve(long value, int bitmask) {
        // Nothing to check when no slot is enabled
        if (bitmask == 0) { return decodeString(""); }

        // Initialize the internal member variables for the puzzle
        rowState = new int[AppConfig.slotCount+1];
        colState = new int[AppConfig.slotCount+1];
        boxState = new int[AppConfig.slotCount+1];
        rowGiven = new int[AppConfig.slotCount+1];
        colGiven = new int[AppConfig.slotCount+1];
        boxGiven = new int[AppConfig.slotCount+1];

        // Initialize our solution suppositions
        expandBits(bitmask);
        applyClues(value);

        // First propagate the contents of the grid
        propagate();

        // Next, eliminate values that cannot fit
        deduce();

        // First check if we're done
        if (isComplete()) {
            return decodeString("");
        }

        // Detect contradictions
        if (hasContradiction()) {
            return decodeString("");
        }

        return "";
    }

//-------------------------------------------------------------------------
// Private methods: processing
//-------------------------------------------------------------------------

    /** Expand the given mask into one flag per slot.
     *  @param signature a bit mask of the enabled slots
     */
    private void expandBits(int signature) {
        double mask = 0.0;
        bitFlags = new int[AppConfig.slotCount];

        // Determine our allowed grid contents
        for( int i = 0; i < AppConfig.slotCount; i++) {
            mask = Math.pow(2,i);
            if (((int)mask & signature) != 0) { bitFlags[i] = 1; }
        }
    }

    /** Apply any played moves to this puzzle solver
     *  @param grid The encoded grid to attempt to solve
     */
    private void applyClues(long grid) {
        byte[][] table = bitTable.toGrid(grid);

        // Compute the maximum and minimum allowed sums of this grid
        fixedCount = 0;
        minFixed = 0;
        countB = 0;
        countC = 0;
        minB = 0;
        minC = 0;

        for(int i = 0; i < AppConfig.slotCount; i++) {
            countB = ((table[i][1] == 1) && (bitFlags[i] == 1)) ?
                (countB + 1) : countB;
            minB = ((table[i][1] == 1) && (table[i][0] == 0)
                && (table[i][2] == 0) && (bitFlags[i] == 1)) ?
                (minB + 1) : minB;
            countC = ((table[i][2] == 1) && (bitFlags[i] == 1)) ?
                (countC + 1) : countC;
            minC = ((table[i][2] == 1) && (table[i][0] == 0)
                && (table[i][1] == 0) && (bitFlags[i] == 1)) ?
                (minC + 1) : minC;
            fixedCount = ((table[i][1] == 1) || (table[i][2] == 1)) &&
                (bitFlags[i] == 1) ? (fixedCount + 1) : fixedCount;
            minFixed = ((table[i][1] == 1) || (table[i][2] == 1)) &&
                (bitFlags[i] == 1) && (table[i][0] == 0) ?
                (minFixed + 1) : minFixed ;
        }

        // Create our row target array; these are the 'D's
        rowGiven = new int[AppConfig.slotCount+1];
        for(int i = 0; i < minFixed; i++) {
            rowState[i] = CELL_EMPTY;
        }
        for(int i = minFixed; i <= fixedCount; i++) {
            rowState[i] = CELL_POSSIBLE;
        }
        for(int i = fixedCount+1; i < AppConfig.slotCount+1; i++) {
            rowState[i] = CELL_EMPTY;
        }

        // Create our column target array; these are the 'E's
        colGiven = new int[AppConfig.slotCount+1];
        for(int i = minB; i <= countB; i++) {
            colState[i] = CELL_POSSIBLE;
        }
        for(int i = countB+1; i < AppConfig.slotCount+1; i++) {
            colState[i] = CELL_EMPTY;
        }

        // Create our block target array; these are the 'F's
        boxState = new int[AppConfig.slotCount+1];
        for(int i = minC; i <= countC; i++) {
            boxState[i] = CELL_POSSIBLE;
        }
        for(int i = countC+1; i < AppConfig.slotCount+1; i++) {
            boxState[i] = CELL_EMPTY;
        }

        // Create our row/col/box fixed arrays
        for(int i = 0; i < AppConfig.slotCount+1; i++) {
            if ((maskD & (int)Math.pow(2,i)) != 0) {
                rowGiven[i] = CELL_SET;
            }
            if ((maskE & (int)Math.pow(2,i)) != 0) {
                colGiven[i] = CELL_SET;
            }
            if ((maskF & (int)Math.pow(2,i)) != 0) {
                boxGiven[i] = CELL_SET;
            }
        }
    }

    /** Propagate fixed values from given arrays to solvable arrays
     *  and check for contradictions
     *
     *  @return true if a contradiction was found
     */
    private boolean propagate() {
        boolean contradiction = false;

        for(int i = 0; i < AppConfig.slotCount+1; i++) {
            if (rowGiven[i] == CELL_SET) {
                if (rowState[i] == CELL_POSSIBLE) {
                    rowState[i] = CELL_SET;
                } else {
                    contradiction = true;
                }
            }
            if (colGiven[i] == CELL_SET) {
                if (colState[i] == CELL_POSSIBLE) {
                    colState[i] = CELL_SET;
                } else {
                    contradiction = true;
                }
            }
            if (boxGiven[i] == CELL_SET) {
                if (boxState[i] == CELL_POSSIBLE) {
                    boxState[i] = CELL_SET;
                } else {
                    contradiction = true;
                }
            }
        }

        return contradiction;
    }

    /** Check for internal contradictions in the state matrix
     */
    private boolean hasContradiction() {
        boolean contradiction = false;

        for(int i = 0; i <= AppConfig.slotCount; i++) {
            if ((rowGiven[i] == CELL_SET) &&
                (rowState[i] != CELL_SET)) {
                contradiction = true;
                break;
            }
            if ((colGiven[i] == CELL_SET) &&
                (colState[i] != CELL_SET)) {
                contradiction = true;
                break;
            }
            if ((boxGiven[i] == CELL_SET) &&
                (boxState[i] != CELL_SET)) {
                contradiction = true;
                break;
            }
        }

        return contradiction;
    }

    /** Process the puzzle, clearing fixed row, column and block values
     *  that cannot fit, then rebuild the masks
     *  @return false if any value was changed
     */
    private boolean deduce() {
        boolean unchanged = true;
        boolean checking = false;
        int triple = -1;
        int min = -1;
        int max = -1;

        // Check fixed block values against columns and rows
        if (containsFixed(boxState) && (containsFixed(colState) ||
            containsFixed(rowState))) {
            if (!containsFixed(rowState)) {
                for(int i = 0; i < AppConfig.slotCount+1; i++) {
                    checking = false;
                    for(int j = 0; j < AppConfig.slotCount+1;j++) {
                        if (j + i >= AppConfig.slotCount+1) { break; }
                        if ((boxState[i] == CELL_SET)
                            && (colState[j] == CELL_SET)
                            && (rowState[i+j] != CELL_EMPTY)) {
                            checking = true;
                            break;
                        }
                    }
                    if (!checking && (boxState[i] == CELL_SET)) {
                        boxState[i] = CELL_POSSIBLE;
                        unchanged = false;
                    }
                }
            // Only rows are fixed besides blocks
            } else if (!containsFixed(colState)) {
                // Find the highest fixed row position
                for(int i = AppConfig.slotCount; i >= 0; i--) {
                    if (triple >= 0) { break; }
                    else if (rowState[i] == CELL_SET) { triple = i; }
                }
                // Determine where our possibles should stop
                max = triple - minB;
                // Invalidate a proportionate number of block cells
                for(int i = AppConfig.slotCount; i > max; i--) {
                    if (boxState[i] == CELL_SET) {
                        boxState[i] = CELL_POSSIBLE;
                        unchanged = false;
                    }
                }
            // Both rows and columns are fixed
            } else {
                for(int i = 0; i < AppConfig.slotCount+1; i++) {
                    checking = false;
                    for(int j = 0; j < AppConfig.slotCount+1;j++) {
                        if (j + i >= AppConfig.slotCount+1) { break; }
                        if ((boxState[i] == CELL_SET)
                            && (colState[j] == CELL_SET)
                            && (rowState[i+j] == CELL_SET)) {
                            checking = true;
                            break;
                        }
                    }
                    if (!checking && (boxState[i] == CELL_SET)) {
                        boxState[i] = CELL_POSSIBLE;
                        unchanged = false;
                    }
                }
            }
        }

        // Check fixed column values against blocks and rows
        if (containsFixed(colState) && (containsFixed(boxState) ||
            containsFixed(rowState))) {
            if (!containsFixed(rowState)) {
                for(int i = 0; i < AppConfig.slotCount+1; i++) {
                    checking = false;
                    for(int j = 0; j < AppConfig.slotCount+1;j++) {
                        if (j + i >= AppConfig.slotCount+1) { break; }
                        if ((colState[i] == CELL_SET)
                            && (boxState[j] == CELL_SET)
                            && (rowState[i+j] != CELL_EMPTY)) {
                            checking = true;
                            break;
                        }
                    }
                    if (!checking && (colState[i] == CELL_SET)) {
                        colState[i] = CELL_POSSIBLE;
                        unchanged = false;
                    }
                }
            // Only rows are fixed besides columns
            } else if (!containsFixed(boxState)) {
                // Find the highest fixed row position
                for(int i = AppConfig.slotCount; i >= 0; i--) {
                    if (triple >= 0) { break; }
                    else if (rowState[i] == CELL_SET) { triple = i; }
                }
                // Determine where our possibles should stop
                max = triple - minC;
                // Invalidate a proportionate number of column cells
                for(int i = AppConfig.slotCount; i > max; i--) {
                    if (colState[i] == CELL_SET) {
                        colState[i] = CELL_POSSIBLE;
                        unchanged = false;
                    }
                }
            // Both blocks and rows are fixed
            } else {
                for(int i = 0; i < AppConfig.slotCount+1; i++) {
                    checking = false;
                    for(int j = 0; j < AppConfig.slotCount+1;j++) {
                        if (j + i >= AppConfig.slotCount+1) { break; }
                        if ((colState[i] == CELL_SET)
                            && (boxState[j] == CELL_SET)
                            && (rowState[i+j] == CELL_SET)) {
                            checking = true;
                            break;
                        }
                    }
                    if (!checking && (colState[i] == CELL_SET)) {
                        colState[i] = CELL_POSSIBLE;
                        unchanged = false;
                    }
                }
            }
        }

        // Check block/column assignments against possible rows
        if (containsFixed(rowState)) {
            // Both column and block cells exist to check against rows
            if (containsFixed(colState) && containsFixed(boxState)) {
                for(int i = 0; i < AppConfig.slotCount+1; i++) {
                    if (rowState[i] == CELL_SET) {
                        checking = false;
                        for(int j = 0; j <= i; j++) {
                            if ((colState[j] == CELL_SET)
                                && (boxState[i-j] == CELL_SET)){
                                checking = true;
                                break;
                            }
                        }
                        if (!checking) {
                            rowState[i] = CELL_POSSIBLE;
                            unchanged = false;
                        }
                    }
                }
            // Only column cells exist to eliminate possible rows
            } else if (containsFixed(colState)) {
                // Find the highest fixed row position
                for(int i = AppConfig.slotCount; i >= 0; i--) {
                    if (triple >= 0) { break; }
                    else if (rowState[i] == CELL_SET) { triple = i; }
                }
                // Determine where our possibles should stop
                max = triple;
                // Invalidate a proportionate number of column cells
                for(int i = AppConfig.slotCount; i > max; i--) {
                    if (colState[i] == CELL_SET) {
                        colState[i] = CELL_POSSIBLE;
                        unchanged = false;
                    }
                }
                // Compute the minimum column value to detect row
                // impossibilities near the left-hand side
                for(int i = 0; i < AppConfig.slotCount+1; i++) {
                    if (min >= 0) { break; }
                    else if (colState[i] == CELL_SET) { min = i; }
                }
                // Invalidate rows less than the first allowed column
                for(int i = 0; i < min; i++) {
                    if (rowState[i] == CELL_SET) {
                        rowState[i] = CELL_POSSIBLE;
                        unchanged = false;
                    }
                }
                // Check each column to see if it has been rendered impossible
                for(int i = 0; i < colState.length; i++) {
                    if (colState[i] == CELL_SET) {
                        checking = true;
                        for(int j = 0; j < boxState.length; j++) {
                            if ((boxState[j] == CELL_POSSIBLE)
                                && (rowState[i+j] == CELL_SET)) {
                                checking = false;
                                break;
                            }
                        }
                        if (checking) {
                            unchanged = false;
                            colState[i] = CELL_POSSIBLE;
                        }
                    }
                }
                // If columns still exist to eliminate possible rows,
                // check each row to see if it has been rendered impossible
                if (containsFixed(colState)) {
                    for(int i = 0; i < rowState.length; i++) {
                        if (rowState[i] == CELL_SET) {
                            checking = true;
                            for(int j = 0; (i >= j) && (j < colState.length);
                                j++) {
                                if ((colState[j] == CELL_SET)
                                    && (boxState[i-j] == CELL_POSSIBLE)) {
                                    checking = false;
                                    break;
                                }
                            }
                            if (checking) {
                                unchanged = false;
                                rowState[i] = CELL_POSSIBLE;
                            }
                        }
                    }
                }
            // Only box cells exist to eliminate possible rows
            } else if (containsFixed(boxState)) {
                // Find the highest fixed row position
                for(int i = AppConfig.slotCount; i >= 0; i--) {
                    if (triple >= 0) { break; }
                    else if (rowState[i] == CELL_SET) { triple = i; }
                }
                // Determine where our possibles should stop
                max = triple;
                // Invalidate a proportionate number of block cells
                for(int i = AppConfig.slotCount; i > max; i--) {
                    if (boxState[i] == CELL_SET) {
                        unchanged = false;
                        boxState[i] = CELL_POSSIBLE;
                    }
                }
                // Compute the minimum block value to detect row
                // impossibilities near the left-hand side
                for(int i = 0; i < AppConfig.slotCount+1; i++) {
                    if (min >= 0) { break; }
                    else if (boxState[i] == CELL_SET) { min = i; }
                }
                // Invalidate rows less than the first allowed block
                for(int i = 0; i < min; i++) {
                    if (rowState[i] == CELL_SET) {
                        rowState[i] = CELL_POSSIBLE;
                        unchanged = false;
                    }
                }
                // Check each block to see if it has been rendered impossible
                for(int i = 0; i < boxState.length; i++) {
                    if (boxState[i] == CELL_SET) {
                        checking = true;
                        for(int j = 0; j < colState.length; j++) {
                            if ((colState[j] == CELL_POSSIBLE)
                                && (rowState[i+j] == CELL_SET)) {
                                checking = false;
                                break;
                            }
                        }
                        if (checking) {
                            unchanged = false;
                            boxState[i] = CELL_POSSIBLE;
                        }
                    }
                }
                // If blocks still exist to eliminate possible rows,
                // check each row to see if it has been rendered impossible
                if (containsFixed(boxState)) {
                    for(int i = 0; i < rowState.length; i++) {
                        if (rowState[i] == CELL_SET) {
                            checking = true;
                            for(int j = 0; (i >= j) && (j < boxState.length);
                                j++) {
                                if ((boxState[j] == CELL_SET)
                                    && (colState[i-j] == CELL_POSSIBLE)) {
                                    checking = false;
                                    break;
                                }
                            }
                            if (checking) {
                                unchanged = false;
                                rowState[i] = CELL_POSSIBLE;
                            }
                        }
                    }
                }
            }
        }

        // Rebuild the masks from the deduced states
        maskD = 0;
        maskE = 0;
        maskF = 0;

        for(int i = 0; i < rowState.length; i++) {
            if (rowState[i] == CELL_SET) {
                maskD |= (int)Math.pow(2,i);
            }
            if (colState[i] == CELL_SET) {
                maskE |= (int)Math.pow(2,i);
            }
            if (boxState[i] == CELL_SET) {
                maskF |= (int)Math.pow(2,i);
            }
        }

        return unchanged;
    }

    /** Check whether any entry of the array is fixed
     *  @return true if an entry is CELL_SET
     */
    private boolean containsFixed(int[] grid) {
        boolean contains = false;
        for (int i = 0; i < grid.length; i++) {
            if (grid[i] == CELL_SET) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /** Check if the puzzle is fully deduced/complete
     *  @return true if puzzle is fully deduced/complete
     */
    private boolean isComplete() {
        boolean complete = true;
        for(int i = 0; i < rowState.length; i++) {
            if ((rowState[i] == CELL_SET) || (colState[i] == CELL_SET)
                || (boxState[i] == CELL_SET)) {
                complete = false;
            }
        }
        return complete;
    }

    /**
     * Decodes a string by XORing each character with a key
     * chosen by its position
     *
     * @param source The encrypted string
     * @return The decoded string
     */
    private static String decodeString(String source) {
        char[] chars = source.toCharArray();
        int count=chars.length;

        for (int i = 0; i < count; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] = (char)(chars[i] ^ 98);
                    break;
                case 1:
                    chars[i] = (char)(chars[i] ^ 58);
                    break;
                case 2:
                    chars[i] = (char)(chars[i] ^ 31);
                    break;
                case 3:
                    chars[i] = (char)(chars[i] ^ 91);
                    break;
                default:
                    chars[i] = (char)(chars[i] ^ 57);
                    break;
            }
        }

        source = new String(chars);
        return source;
    }
}
