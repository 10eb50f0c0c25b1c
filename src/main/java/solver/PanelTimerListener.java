/*
 * Keeps three parallel int arrays, each with AppConfig.slotCount + 1 entries, and offers bulk
 * loads, two merge rules and queries over them. Entries are judged only by equality with two
 * values from BitSolver: getUnknown() for the isSet checks and mergeFrom, and getFixed() for the
 * empty queries and overlay. load and loadRows copy whole arrays, mergeFrom fills just the unknown
 * slots, and overlay replaces all but fixed slots whose incoming value is not unknown. load and
 * loadRows index up to the current AppConfig.slotCount, so it must not grow after the arrays are
 * allocated.
 */
package solver;

class PanelTimerListener {
    int[] valuesA;
    int[] valuesB;
    int[] valuesC;
    private final BitSolver owner;

    public PanelTimerListener(BitSolver owner, int[] delaysa, int[] delaysb, int[] delaysc) {
        this.owner = owner;
        // Length slotCount + 1, so indexes 0 through slotCount inclusive are valid.
        this.valuesA = new int[AppConfig.slotCount + 1];
        this.valuesB = new int[AppConfig.slotCount + 1];
        this.valuesC = new int[AppConfig.slotCount + 1];
        this.load(delaysa, delaysb, delaysc);
    }

    public PanelTimerListener(BitSolver owner) {
        this.owner = owner;
        this.valuesA = new int[AppConfig.slotCount + 1];
        this.valuesB = new int[AppConfig.slotCount + 1];
        this.valuesC = new int[AppConfig.slotCount + 1];
    }

    void apply(BoardState state) {
    }

    /**
     * Each input must have at least slotCount + 1 entries; longer arrays are read only up to that
     * bound.
     */
    void load(int[] a, int[] b, int[] c) {
        for (int i = 0; i < AppConfig.slotCount + 1; i++) {
            this.valuesA[i] = a[i];
            this.valuesB[i] = b[i];
            this.valuesC[i] = c[i];
        }
    }

    /**
     * Row x supplies one value per array: rows[2] = {7, 8, 9} sets valuesA[2] = 7, valuesB[2] = 8
     * and valuesC[2] = 9, so each row needs at least three entries.
     */
    void loadRows(int[][] rows) {
        for (int x = 0; x < AppConfig.slotCount + 1; x++) {
            this.valuesA[x] = rows[x][0];
            this.valuesB[x] = rows[x][1];
            this.valuesC[x] = rows[x][2];
        }
    }

    /**
     * Only slots still equal to getUnknown() take the incoming value; the loop uses valuesA.length
     * for all three arrays, which the constructors make equal.
     */
    void mergeFrom(int[] a, int[] b, int[] c) {
        for (int i = 0; i < this.valuesA.length; i++) {
            if (!this.isSetA(i)) {
                this.valuesA[i] = a[i];
            }

            if (!this.isSetB(i)) {
                this.valuesB[i] = b[i];
            }

            if (!this.isSetC(i)) {
                this.valuesC[i] = c[i];
            }
        }
    }

    /**
     * A slot is kept only if it equals getFixed() and the incoming value is not getUnknown(). In
     * every other case the incoming value replaces it, including an unknown value over a fixed
     * slot.
     */
    void overlay(int[] a, int[] b, int[] c) {
        for (int x = 0; x < this.valuesA.length; x++) {
            if (this.valuesA[x] != BitSolver.getFixed() || a[x] == BitSolver.getUnknown()) {
                this.valuesA[x] = a[x];
            }

            if (this.valuesB[x] != BitSolver.getFixed() || b[x] == BitSolver.getUnknown()) {
                this.valuesB[x] = b[x];
            }

            if (this.valuesC[x] != BitSolver.getFixed() || c[x] == BitSolver.getUnknown()) {
                this.valuesC[x] = c[x];
            }
        }
    }

    /**
     * Stops at the first slot equal to getFixed(), and returns false for an array with no such
     * slot.
     */
    boolean hasEmptyA() {
        for (int x = 0; x < this.valuesA.length; x++) {
            if (this.valuesA[x] == BitSolver.getFixed()) {
                return true;
            }
        }

        return false;
    }

    boolean isEmptyA(int x) {
        return this.valuesA[x] == BitSolver.getFixed();
    }

    boolean hasEmptyB() {
        for (int x = 0; x < this.valuesB.length; x++) {
            if (this.valuesB[x] == BitSolver.getFixed()) {
                return true;
            }
        }

        return false;
    }

    boolean isEmptyB(int x) {
        return this.valuesB[x] == BitSolver.getFixed();
    }

    boolean hasEmptyC() {
        for (int x = 0; x < this.valuesC.length; x++) {
            if (this.valuesC[x] == BitSolver.getFixed()) {
                return true;
            }
        }

        return false;
    }

    boolean isEmptyC(int x) {
        return this.valuesC[x] == BitSolver.getFixed();
    }

    boolean isSetA(int x) {
        return this.valuesA[x] != BitSolver.getUnknown();
    }

    boolean isSetB(int x) {
        return this.valuesB[x] != BitSolver.getUnknown();
    }

    boolean isSetC(int x) {
        return this.valuesC[x] != BitSolver.getUnknown();
    }

    /**
     * Returns -1 when no slot matches; with getFixed() at indexes 1 and 3, firstEmptyA gives 1 and
     * lastEmptyA gives 3.
     */
    int firstEmptyA() {
        for (int x = 0; x < this.valuesA.length; x++) {
            if (this.valuesA[x] == BitSolver.getFixed()) {
                return x;
            }
        }

        return -1;
    }

    /**
     * Scans from the end, so the highest matching index is returned.
     */
    int lastEmptyA() {
        for (int x = this.valuesA.length - 1; x >= 0; x--) {
            if (this.valuesA[x] == BitSolver.getFixed()) {
                return x;
            }
        }

        return -1;
    }

    int firstEmptyB() {
        for (int x = 0; x < this.valuesB.length; x++) {
            if (this.valuesB[x] == BitSolver.getFixed()) {
                return x;
            }
        }

        return -1;
    }

    int lastEmptyB() {
        for (int x = this.valuesB.length - 1; x >= 0; x--) {
            if (this.valuesB[x] == BitSolver.getFixed()) {
                return x;
            }
        }

        return -1;
    }

    int firstEmptyC() {
        for (int x = 0; x < this.valuesC.length; x++) {
            if (this.valuesC[x] == BitSolver.getFixed()) {
                return x;
            }
        }

        return -1;
    }

    int lastEmptyC() {
        for (int x = this.valuesC.length - 1; x >= 0; x--) {
            if (this.valuesC[x] == BitSolver.getFixed()) {
                return x;
            }
        }

        return -1;
    }

    /**
     * Counts through isEmptyA, so it agrees with the other A queries, and gives zero when none
     * match.
     */
    int countEmptyA() {
        int hits = 0;

        for (int x = 0; x < this.valuesA.length; x++) {
            if (this.isEmptyA(x)) {
                hits++;
            }
        }

        return hits;
    }

    int countEmptyB() {
        int hits = 0;

        for (int x = 0; x < this.valuesB.length; x++) {
            if (this.isEmptyB(x)) {
                hits++;
            }
        }

        return hits;
    }

    int countEmptyC() {
        int hits = 0;

        for (int x = 0; x < this.valuesC.length; x++) {
            if (this.isEmptyC(x)) {
                hits++;
            }
        }

        return hits;
    }
}
