/*
 * Works on rows of integers in two ways: runLengths measures runs of values that rise by one, and
 * checkFits reports which of seven fixed block layouts can be packed into a list of segment
 * lengths. Each layout is a bit pattern that bitRuns turns into block lengths, and reduceBlock
 * places those blocks into segments, first scanning forward and then, on fresh copies, backward.
 * Length lists end at their first zero, and the helpers measure or copy only that used prefix.
 */
package app.core;

public class LineSolver {
    private final AdaptiveChoice owner;
    int[] values;
    /**
     * Set to 1 at index i when values[i+1] is exactly values[i]+1; the last slot is never set, so
     * the final run is always closed.
     */
    int[] flags;

    public LineSolver(AdaptiveChoice owner, int[] values) {
        this.owner = owner;
        this.values = values;
        this.flags = new int[values.length];
    }

    protected int[] runLengths() {
        for (int i = 0; i < values.length - 1; i++) {
            if (values[i] + 1 == values[i + 1]) {
                flags[i] = 1;
            }
        }
        // Each zero flag ends a run and stores its length at that run's last index; e.g. values
        // {3,4,5,9} give flags {1,1,0,0}, so results[2]=3, results[3]=1 and every other slot stays
        // 0.
        int count = 1;
        int[] results = new int[54];
        for (int i = 0; i < flags.length; i++) {
            if (flags[i] != 0) {
                count++;
            } else {
                results[i] = count;
                count = 1;
            }
        }
        return results;
    }

    /**
     * Input is a zero-terminated list of segment lengths, and ret[i] is true when the blocks of
     * bits[i] fit. For input {6}, bits[1] gives blocks {4,1} needing 4+1+1=6 cells, so the segment
     * takes 4 plus a gap and its last cell takes the 1.
     */
    protected boolean[] checkFits(int[] input) {
        boolean[] ret = new boolean[] { false, false, false, false, false, false, false };
        int[] bits = new int[] { 0x1f, 0x2f, 0x37, 0x57, 0x5b, 0xab, 0x155 };
        int total = spanLength(input);

        // The first segment's length picks the first pattern tried, and lower indices stay false;
        // e.g. a first segment of 3 starts at bits[2].
        for (int i = lookupWeight(input[0]); i < bits.length; i++) {
            int[] arr = copyUsed(input);
            int[] candidate = bitRuns(bits[i]);
            if (total >= totalLength(candidate)) {
                int activeLen = usedLength(candidate);
                for (int j = 0; j < arr.length; j++) {
                    candidate = reduceBlock(candidate, activeLen, arr, j);
                }
                if (allZero(candidate)) {
                    ret[i] = true;
                } else {
                    // Retry fitting from the end
                    // 使用原始数组的副本重新尝试（因为 if 分支可能已修改数据）
                    arr = copyUsed(input);
                    // 重新初始化 candidate
                    candidate = bitRuns(bits[i]);
                    for (int j2 = arr.length - 1; j2 >= 0; j2--) {
                        candidate = reduceBlock(candidate, activeLen, arr, j2);
                    }
                    if (allZero(candidate)) {
                        ret[i] = true;
                    }
                }
            }
        }
        return ret;
    }

    private int usedLength(int[] arr) {
        int used = 0;
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == 0) break;
            used++;
        }
        return used;
    }

    private int lookupWeight(int n) {
        switch (n) {
            case 1: return 6;
            case 2: return 4;
            case 3: return 2;
            case 4: return 1;
            // 5..9 映射为 0，其他情形映射为 6
            case 5: case 6: case 7: case 8: case 9: return 0;
            default: return 6;
        }
    }

    /**
     * Each pass counts one run of set bits and then skips a single zero bit; e.g. 0x2f gives
     * {4,1,0,0,0}.
     */
    private int[] bitRuns(int value) {
        int[] out = new int[5];
        int idx = 0;
        int count = 0;
        // lengths of the runs of set bits, lowest bits first
        for (int i = 0; i < 5; i++) {
            count = 0;
            while ((value & 1) == 1) {
                count++;
                value >>= 1;
            }
            if ((value & 1) == 0) {
                value >>= 1;
            }
            out[i] = count;
        }
        return out;
    }

    private int countNonZero(int[] arr) {
        int c = 0;
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] != 0) c++;
        }
        return c;
    }

    /**
     * Fewest cells the blocks need with one gap cell between neighbours: the sum of the first nz
     * lengths plus nz-1, which assumes the zeros are trailing.
     */
    private int totalLength(int[] arr) {
        int nz = countNonZero(arr);
        int sum = nz - 1;
        for (int i = 0; i < nz; i++) sum += arr[i];
        return sum;
    }

    private int spanLength(int[] arr) {
        int len = usedLength(arr);
        int sum = len - 1;
        for (int i = 0; i < len; i++) sum += arr[i];
        return sum;
    }

    private int[] copyUsed(int[] arr) {
        int len = usedLength(arr);
        int[] r = new int[len];
        for (int i = 0; i < len; i++) r[i] = arr[i];
        return r;
    }

    /**
     * Changes both arrays in place: an exact match ends the scan, a longer segment takes the block
     * plus one gap cell and keeps going, and a block too long for what is left is skipped so a
     * later, shorter one may still fit.
     */
    private int[] reduceBlock(int[] block, int activeLen, int[] arr, int index) {
        for (int i = 0; i < activeLen; i++) {
            if (block[i] == 0) continue;
            if (arr[index] - block[i] == 0) {
                arr[index] -= block[i];
                block[i] = 0;
                i = activeLen; // break
            } else if (arr[index] - block[i] > 0) {
                arr[index] = arr[index] - block[i] - 1;
                block[i] = 0;
            }
        }
        return block;
    }

    private boolean allZero(int[] arr) {
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] != 0) return false;
        }
        return true;
    }
}
