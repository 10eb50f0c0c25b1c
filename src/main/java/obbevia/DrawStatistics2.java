/*
 * Compares every bit mask read from one GameSession with every mask from another and builds
 * statistics for the masks of the first. Masks from sourceA are read 7000 at a time. sourceB is
 * read once if its rank fits in 40000 entries; otherwise it is reread in 40000-entry chunks for
 * each chunk of A. Each pair is scored by BitmaskCombinatorics, mapped through rankTable to a
 * class and counted per A row in buffer. After each A chunk, the rows are folded into hitCounts
 * and the min and max tables; cancel stops the work between rows, and isFinished reports
 * completion.
 */
package obbevia;

import javax.swing.JDialog;

import app.core.GameSession;

class DrawStatistics2 implements Runnable {

  // maps a pair of match counts to a result class index
  private int[][] rankTable = new int[6][3];
  /**
   * For each class, how many A masks have that class as their lowest non-empty class; index 12
   * counts masks with no hit in classes 0 to 11.
   */
  private int[] hitCounts = new int[13];
  /**
   * For each lowest class, the smallest and largest per-mask count seen in each class from that
   * class up to 11; minimums start at 99999999 so the first value replaces them.
   */
  private int[][] minCounts = new int[13][13];
  private int[][] maxCounts = new int[13][13];
  private int bucket;

  GameSession sourceA;
  GameSession sourceB;

  private BitmaskCombinatorics matcher = new BitmaskCombinatorics();
  private boolean cancelRequested = false;
  private boolean finished = false;

  JDialog dialog;

  private int chunkSize = 7000;
  private int maxBuffer = 40000;
  /**
   * For each A mask in the current chunk, how many B masks fell into each of the 13 classes; rows
   * are zeroed after folding.
   */
  private int[][] buffer = new int[chunkSize][13];
  private int overflowCount = 0;

  public DrawStatistics2(JDialog dialog, GameSession sourceA, GameSession sourceB) {
    this.dialog = dialog;
    this.sourceA = sourceA;
    this.sourceB = sourceB;

    int row;
    int col;

    sourceA.isChecked();
    sourceB.isChecked();

    for (row = 0; row < 13; row++) {
      hitCounts[row] = 0;
      for (col = 0; col < 12; col++) {
        minCounts[row][col] = 99999999;
        maxCounts[row][col] = 0;
      }
    }


    // The row index is the bitCountSum result and the column the lowBitCountAnd result, so these
    // must stay within 0..5 and 0..2. Higher values give lower classes: [5][2] is 0 and [3][0] is
    // 9, while sums of 0 to 2 mostly give 12.
    rankTable[0][0] = 12;
    rankTable[0][1] = 12;
    rankTable[0][2] = 12;
    rankTable[1][0] = 12;
    rankTable[1][1] = 12;
    rankTable[1][2] = 10;
    rankTable[2][0] = 12;
    rankTable[2][1] = 11;
    rankTable[2][2] = 8;
    rankTable[3][0] = 9;
    rankTable[3][1] = 7;
    rankTable[3][2] = 6;
    rankTable[4][0] = 5;
    rankTable[4][1] = 4;
    rankTable[4][2] = 3;
    rankTable[5][0] = 2;
    rankTable[5][1] = 1;
    rankTable[5][2] = 0;
  }

  public void run() {
    long[] pfBuffer = new long[chunkSize];

    long[] pfBuffer2 = new long[maxBuffer];

    int len = chunkSize;
    int len2 = maxBuffer;
    int sum = 0;

    int nsBits;

    int lowBound = 0;
    int rankA;

    int row;
    int col;
    int type;

    boolean condA = false;

    sourceA.isChecked();
    rankA = sourceB.getRank();

    // the second source is read once when it fits in the buffer
    if (rankA <= maxBuffer) {
      sourceB.isChecked();

      len2 = sourceB.countBits(pfBuffer2,maxBuffer);
      sourceB.isConsistent();
      condA = false;
    } else {
      // condA means B must be reread in chunks inside every A chunk.
      condA = true;
    }

    while (true) {
      // A chunk shorter than chunkSize is the last one, which ends the outer loop below.
      len = sourceA.countBits(pfBuffer,chunkSize);

      if (condA) {
        sourceB.isChecked();
      }

      while (true) {
        if (condA) {
          len2 = sourceB.countBits(pfBuffer2,maxBuffer);
        }

        for (row = 0; row < len; row++) {
          // Cancelling during comparison returns at once, leaving the partly filled buffer
          // unfolded.
          if (cancelRequested) {
            sourceA.isConsistent();
            finished = true;
            cancelRequested = false;
            return;
          }
          // Counts A rows compared against the final chunk of B, or against all of B when it was
          // read once.
          if (len2 != maxBuffer || !condA) {
            overflowCount++;
          }
          for (col = 0; col < len2; col++) {

            lowBound = matcher.bitCountSum(pfBuffer[row],pfBuffer2[col]);
            nsBits = matcher.lowBitCountAnd(pfBuffer[row],pfBuffer2[col]);
            sum++;
            type = rankTable[lowBound][nsBits];
            buffer[row][type]++;

          }

        }
        // A B chunk shorter than maxBuffer is its last, so the current A chunk is complete.
        if (len2 != maxBuffer || !condA) {
          break;
        }
      }
      if (condA) {
        sourceB.isConsistent();
      }

      for (row = 0; row < len; row++) {
        if (cancelRequested) {
          break;
        }

        // The lowest class is the first non-zero column; setting col to 11 stops the scan, and 12
        // remains when the row is empty. For example, counts {0,0,3,...} give bucket 2.
        bucket = 12;
        for (col = 0; col < 12; col++) {
          if (buffer[row][col] != 0) {
            bucket = col;
            col = 11;
          }
        }

        hitCounts[bucket]++;

        for (col = bucket; col < 12; col++) {
          if (buffer[row][col] < minCounts[bucket][col]) {
            minCounts[bucket][col] = buffer[row][col];
          }
          if (buffer[row][col] > maxCounts[bucket][col]) {
            maxCounts[bucket][col] = buffer[row][col];
          }
        }

        for (col = 0; col < 13; col++) {
          buffer[row][col] = 0;
        }

      }

      // Forcing len to 0 makes the length check below end the loop after a cancel.
      if (cancelRequested) {
        len = 0;
        len2 = 0;
      }

      if (len != chunkSize) {
        break;
      }
    }
    sourceA.isConsistent();
    finished = true;
    cancelRequested = false;
  }

  public boolean isFinished() {
    return finished;
  }

  public void cancel() {
    cancelRequested = true;
  }

  /**
   * Returns the array itself, not a copy, so the caller sees later updates.
   */
  public int[] getHitCounts() {
    return hitCounts;
  }

  public int[][] getMinCounts() {
    return minCounts;
  }

  public int[][] getMaxCounts() {
    return maxCounts;
  }

  public int getOverflowCount() {
    return overflowCount;
  }
}
