package obbevia;

// Checks runs of consecutive numbers against fixed run-length patterns.
public class RunPatternChecker {
    // Numbers being examined.
    int[] runs;
    // 1 where the next number directly follows the current one.
    int[] flags;
    private final TicketDialog2 panel;

    public RunPatternChecker(TicketDialog2 panel, int[] runs) {
        this.panel = panel;
        this.runs = runs;
        // Same length as runs; the last flag always stays 0, which closes the final run.
        this.flags = new int[runs.length];
    }

    // Length of each run of consecutive numbers, stored at the index where the run ends.
    protected int[] computeRunLengths() {
        for (int i = 0; i < runs.length - 1; i++) {
            if ((runs[i] + 1) == runs[i + 1]) {
                flags[i] = 1;
            }
        }
        int i = 1;
        // Example: runs {3,4,5,9} give flags {1,1,0,0}, so result[2]=3 and result[3]=1; all other
        // slots stay 0.
        int[] result = new int[54];
        for (int j = 0; j < flags.length; j++) {
            if (flags[j] != 0) {
                i++;
            } else {
                result[j] = i;
                i = 1;
            }
        }
        return result;
    }

    // Marks each pattern whose runs fit into the given run lengths, trying forward and then backward.
    protected boolean[] checkPatterns(int[] values) {
        boolean[] results = {false, false, false, false, false, false, false};
        // Each mask encodes pattern runs as groups of one bits; 55 splits into {3,2,0,0,0} and 341
        // into {1,1,1,1,1}.
        int[] patterns = {31, 47, 55, 87, 91, 171, 341};
        int span = totalSpan(values);
        // A leading value of 1, or one outside 1 to 9, starts at the last pattern; 5 to 9 try all
        // seven.
        for (int p = codeWidth(values[0]); p < patterns.length; p++) {
            // Copies are fresh on every pass because subtractRun consumes both the counts and the
            // remaining space.
            int[] copy = copyTrimmed(values);
            int[] work = splitBits(patterns[p]);
            if (span >= totalLengthOf(work)) {
                // Number of runs the pattern holds.
                int limit = firstZeroIndex(work);
                for (int i = 0; i < copy.length; i++) {
                    work = subtractRun(work, limit, copy, i);
                }
                if (isAllZero(work)) {
                    results[p] = true;
                } else {
                    // The backward pass restarts from fresh copies, so a different greedy order
                    // can still fit.
                    int[] copy2 = copyTrimmed(values);
                    int[] work2 = splitBits(patterns[p]);
                    for (int i = copy2.length - 1; i >= 0; i--) {
                        work2 = subtractRun(work2, limit, copy2, i);
                    }
                    if (isAllZero(work2)) {
                        results[p] = true;
                    }
                }
            }
        }
        return results;
    }

    // Number of entries before the first zero.
    private int firstZeroIndex(int[] values) {
        int count = 0;
        for (int j = 0; j < values.length; j++) {
            if (values[j] == 0) {
                return count;
            }
            count++;
        }
        // With no zero, this is the full length.
        return count;
    }

    // First pattern index to try for a given leading run length.
    private int codeWidth(int i) {
        switch (i) {
            case 1: return 6;
            case 2: return 4;
            case 3: return 2;
            case 4: return 1;
            case 5: return 0;
            case 6: return 0;
            case 7: return 0;
            case 8: return 0;
            case 9: return 0;
            default: return 6;
        }
    }

    // Lengths of the groups of one bits in a mask, each group followed by one zero bit.
    private int[] splitBits(int i) {
        int[] bits = {0, 0, 0, 0, 0};
        int extra = 0;
        for (int k = 0; k < 5; k++) {
            int ones = 0;
            while ((i & 1) == 1) {
                ones++;
                i >>= 1;
            }
            if ((i & 1) == 0) {
                // Skips the single zero bit that separates one group from the next.
                i >>= 1;
            }
            bits[k] = ones;
        }
        return bits;
    }

    private int countNonZero(int[] values) {
        int i = 0;
        for (int j = 0; j < values.length; j++) {
            if (values[j] != 0) {
                i++;
            }
        }
        return i;
    }

    // Sum of the leading entries plus one gap between each of them, counting nonzero entries.
    private int totalLengthOf(int[] values) {
        int nonZero = countNonZero(values);
        int i = nonZero - 1;
        for (int j = 0; j < nonZero; j++) {
            i += values[j];
        }
        // Example: {3,2,0,0,0} needs 3+2 plus one gap, so 6.
        return i;
    }

    // Sum of the entries before the first zero plus one gap between each of them.
    private int totalSpan(int[] values) {
        int len = firstZeroIndex(values);
        int i = len - 1;
        for (int j = 0; j < len; j++) {
            i += values[j];
        }
        return i;
    }

    // Copy of the entries before the first zero.
    private int[] copyTrimmed(int[] values) {
        int len = firstZeroIndex(values);
        int[] copy = new int[len];
        for (int j = 0; j < len; j++) {
            copy[j] = values[j];
        }
        return copy;
    }

    // Clears pattern runs that fit into remaining[index], leaving one gap after each partial fit.
    private int[] subtractRun(int[] counts, int limit, int[] remaining, int index) {
        for (int k = 0; k < limit; k++) {
            if (counts[k] != 0) {
                // Example: space 6 with counts {3,2} takes 3 and a gap, leaving 2, and then 2 fits
                // exactly.
                if (remaining[index] - counts[k] == 0) {
                    remaining[index] -= counts[k];
                    counts[k] = 0;
                    // An exact fit fills the space, so no later run is tried at this index.
                    k = limit;
                } else if (remaining[index] - counts[k] > 0) {
                    remaining[index] = remaining[index] - counts[k] - 1;
                    counts[k] = 0;
                }
            }
        }
        return counts;
    }

    private boolean isAllZero(int[] values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] != 0) {
                return false;
            }
        }
        return true;
    }
}
