/*
 * Tests which of seven fixed bit patterns, each with five set bits, fit into runs of consecutive
 * marks. gapLengths derives run lengths from mark positions. findSolutions takes run lengths and
 * skips patterns wider than the runs laid end to end with one-cell separators. It then greedily
 * places each remaining pattern's blocks into the runs, front to back and then back to front,
 * setting one flag per pattern. Helpers read an array's content as its leading nonzero entries.
 */
package app.lordavik;

public class Ruler {
    int[] marks;
    int[] gaps;
    private final ChoiceState owner;

    public Ruler (ChoiceState owner, int[] marks) {
      this.owner = owner;

      this.marks = marks;
      // gaps[i] is 1 when mark i+1 directly follows mark i; entries are only ever set, so flags
      // from an earlier call remain.
      this.gaps = new int[this.marks.length];
    }

    /**
     * Result index i holds the length of the run of consecutive marks ending at mark i, and zero
     * elsewhere: marks {3,4,5,9} give 3 at index 2 and 1 at index 3. At most 55 marks fit the
     * result.
     */
    protected int[] gapLengths () {
      for (int i=0;i<this.marks.length-1;i++) {
          if (this.marks[i]+1 == this.marks[i+1]) {
              this.gaps[i] = 1;
          }
      }

      int currentGapLength = 1;
      int[] gapLengths = new int[55];

      for (int i=0;i<this.gaps.length;i++) {
          if (this.gaps[i] != 0) {
              ++currentGapLength;
          } else {
                gapLengths[i] = currentGapLength;
                currentGapLength = 1;
          }
      }

      return gapLengths;
    }

    /**
     * Only patterns from the gapLimit start index on are tried. With run lengths {5}: the span is
     * 5 and the start is 0, and pattern 0x1f yields block {5}, which fills the run exactly. Every
     * other pattern is at least 6 wide and is skipped, so only flag 0 is set.
     */
    protected boolean[] findSolutions (int[] gapLengths) {
        boolean[] resultData = new boolean[7];
        int[] spacings = {0x1f, 0x2f, 0x37, 0x57, 0x5b, 0xab, 0x155};
        int lastSpacing;
        int startGap;
        int[] tempGaps;
        int[] tempKeys;
        int keyLimit;

        lastSpacing = this.spanOf (gapLengths);

        startGap = this.gapLimit (gapLengths[0]);

        for (int i=startGap;i<spacings.length;i++) {
            tempKeys = this.copyPrefix (gapLengths);

            tempGaps = this.runCounts (spacings[i]);

            // a pattern wider than the runs cannot fit
            if (lastSpacing < this.totalSpan (tempGaps)) {
                continue;
            }

            keyLimit = this.bitRuns (tempGaps);

            // first attempt: consume the runs front to back
            for (int k=0;k<tempKeys.length;k++) {
                tempGaps = this.reduceMarks (tempGaps, keyLimit, tempKeys, k);
            }

            if (this.allZero (tempGaps)) {
                resultData[i] = true;
                continue;
            }

            // second attempt: consume the runs back to front
            tempKeys = this.copyPrefix (gapLengths);
            // reduceMarks mutated both arrays, so the reverse pass starts from fresh copies of the
            // run lengths and the blocks.
            tempGaps = this.runCounts (spacings[i]);

            int k = tempKeys.length-1;

            while (k>=0) {
                tempGaps = this.reduceMarks (tempGaps, keyLimit, tempKeys, k);
                k--;
            }

            if (this.allZero (tempGaps)) {
                resultData[i] = true;
                continue;
            }
        }

        return resultData;
    }

    private int bitRuns (int[] gapSpacings) {
        int prefixLength = 0;

        for (int k = 0;k<gapSpacings.length;k++) {
            if (gapSpacings[k] == 0)
              break;

            prefixLength++;
        }

        return prefixLength;
    }

    /**
     * Maps the first run's length to the first pattern index tried; values outside 1 to 9 act like
     * 1.
     */
    private int gapLimit (int spots) {
        switch(spots) {
            case 1: return 6;
            case 2: return 4;
            case 3: return 2;
            case 4: return 1;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9: return 0;
            default: return 6;
        }
    }

    /**
     * Reads the mask low bit first into the lengths of its runs of ones, skipping one zero after
     * each: 0x57 (1010111) gives {3,1,1,0,0}.
     */
    private int[] runCounts(int boundaryMask) {
        int[] analysisVector = new int[5];

        for (int i=0;i<5;i++) {
            int runningTotal = 0;

            while ((boundaryMask&0x1) == 1) {
                ++runningTotal;
                boundaryMask>>=1;
            }

            if ((boundaryMask&0x1) == 0) {
                boundaryMask>>=1;
            }

            analysisVector[i] = runningTotal;
        }

        return analysisVector;
    }

    private int nonZeroCount (int[] spanGaps) {
        int totalNonZeros = 0;

        for (int k=0;k<spanGaps.length;k++) {
            totalNonZeros += (spanGaps[k] != 0) ? 1:0;
        }

        return totalNonZeros;
    }

    /**
     * Width of the blocks laid out with one-cell separators: {3,1,1} gives 2+5 = 7, the bit width
     * of 0x57.
     */
    private int totalSpan (int[] spanGaps) {
        int validGroups = this.nonZeroCount (spanGaps);
        int sizingAccum = validGroups-1;

        for (int k=0;k<validGroups;k++) {
            sizingAccum += spanGaps[k];
        }

        return sizingAccum;
    }

    private int spanOf (int[] scanData) {
        int gapTally = this.bitRuns (scanData);
        int combinedTotal = gapTally-1;

        for (int k=0;k<gapTally;k++) {
            combinedTotal += scanData[k];
        }

        return combinedTotal;
    }

    private int[] copyPrefix (int[] scanData) {
        int tally = this.bitRuns (scanData);
        int[] segmentCopy = new int[tally];

        for (int i=0;i<tally;i++) {
            segmentCopy[i] = scanData[i];
        }

        return segmentCopy;
    }

    /**
     * Places blocks in order into run gapSource and mutates both arrays. An exact fit zeroes the
     * run and stops. A smaller block also uses one separator cell, and later blocks may follow it.
     * A larger block waits for another run. Run 5 with blocks {3,2} keeps 1 after the first block,
     * too small for the second.
     */
    private int[] reduceMarks (int[] counterSegments, int gapCount,
      int[] matchData, int gapSource) {
        for (int k=0;k<gapCount;k++) {
            if (counterSegments[k] == 0) {
                continue;
            }

            if ((matchData[gapSource]-counterSegments[k]) == 0) {
                matchData[gapSource] -= counterSegments[k];
                counterSegments[k] = 0;

                break;
            } else if ((matchData[gapSource]-counterSegments[k]) > 0) {
                matchData[gapSource] -= counterSegments[k]+1;
                counterSegments[k] = 0;
            }
        }

        return counterSegments;
    }

    private boolean allZero (int[] testData) {
        boolean resolved = true;

        for (int k=0;k<testData.length;k++) {
            if (testData[k] != 0) {
                resolved = false;
                break;
            }
        }

        return resolved;
    }
}
