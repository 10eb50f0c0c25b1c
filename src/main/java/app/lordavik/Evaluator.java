/*
 * Scores a 64-bit pattern by tallying its set bits into groups, then uses the result to trim a
 * settings snapshot. applyScore drives the chain: tallyCounts spreads bits 10 to 63 over groups
 * chosen by variant, and sortDescending orders the tallies. buildCountTable counts how many groups
 * reach each size, and updateFlags turns those counts into seven usedFlags. The flags are instance
 * state that sumFlagged and maxFlaggedValue then read, so they reflect only the latest applyScore
 * call on this object.
 */
package app.lordavik;

public class Evaluator {

  /**
   * Selects the grouping scheme in tallyCounts; only 300, 400 and 700 produce an array, and any
   * other value leaves it null.
   */
  int variant = 0;

  /**
   * Only column 0 of the grid is read, so bits 0 to 9 of the pattern never count; rows 1 to 54
   * hold bits 10 to 63.
   */
  private int[] tallyCounts(long pattern) {
    byte[][] boardRep = new byte[55][2];
    int modBitCount = 10;
    int modGroups = 5;
    int[] counts = null;
    boardRep = toBitGrid(pattern);
    switch (variant) {
      case 300:
        counts = new int[modBitCount];
        for (int z = 0; z < 55; z++) {
          if (boardRep[z][0] != 0) {
            // Groups rows by their last decimal digit, so row 23 lands in counts[3].
            counts[z - ((z / modBitCount) * modBitCount)]++;
          }
        }
        break;
      case 400:
        counts = new int[modGroups + 1];
        for (int z = 0; z < 55; z++) {
          if (boardRep[z][0] != 0) {
            // Groups rows by tens: row 23 lands in counts[2] and row 54 in counts[5], which is why
            // the array has modGroups + 1 slots.
            counts[z / modBitCount]++;
          }
        }
        break;
      case 700:
        int selectorEntry = 0;
        counts = new int[modBitCount];
        for (int i = 0; i < 55; i++) {
          if (boardRep[i][0] != 0) {
            // Row 0 is never set, so the 1-based numbers run from 2 to 55.
            selectorEntry = i + 1;
            int dx = 0;
            String trackingString = new Integer(selectorEntry).toString();
            if (selectorEntry < modBitCount)
              dx = selectorEntry;
            // sum the two digits until a single digit remains
            while (trackingString.length() > 1) {
              dx = new Integer(trackingString.substring(0, 1)).intValue() + new Integer(
                      trackingString.substring(1, 2)).intValue();
              trackingString = new Integer(dx).toString();
            }
            // For 55: 5 + 5 = 10, then 1 + 0 = 1, so counts[1] is bumped; results fall in 1 to 9
            // and counts[0] stays zero.
            counts[dx]++;
          }
        }
    }
    return counts;
  }

  /**
   * Bubble-sorts in place into descending order and returns the same array, so the caller's tally
   * array is reordered as well.
   */
  private int[] sortDescending(int[] arr) {
    int temp = 0;
    for (int i = 1; i < arr.length; i++) {
      for (int j = 0; j < (arr.length - 1); j++) {
        if (arr[j] < arr[j + 1]) {
          temp = arr[j];
          arr[j] = arr[j + 1];
          arr[j + 1] = temp;
        }
      }
    }
    return arr;
  }

  /**
   * totals[i] is how many groups hold at least i set bits, for i from 0 to 5, so totals[0] is
   * always the group count. Example: tallies {3,1,0} give {3,2,1,1,0,0}.
   */
  private int[] buildCountTable(int[] sortedCounts) {
    int[] totals = new int[6];
    for (int i = 0; i <= 5; i++)
      totals[i] = countAtLeast(i, sortedCounts);
    return totals;
  }

  private int countAtLeast(int count, int[] sortedCounts) {
    int total = 0;
    for (int p = 0; p < sortedCounts.length; p++) {
      if (sortedCounts[p] >= count) total++;
    }
    return total;
  }

  private int[] copyArray(int[] source) {
    int[] copy = new int[source.length];
    for (int i = 0; i < source.length; i++) {
      copy[i] = source[i];
    }
    return copy;
  }

  /**
   * Removes from the snapshot's value every weight whose usedFlags slot is off. When a kind or
   * flag setting is present (above -1), it writes the trimmed count and clamps kind and flag on
   * the FileEntry; otherwise it stores the trimmed value on the HeaderEntry. Returns whether the
   * snapshot was reported as changed.
   */
  protected boolean applyScore(long pattern, Config snapshot) {
    boolean adjusted = false;
    int empty = 0;
    byte defaultFlag = 5;
    int[] multipleValues = {1, 2, 4, 8, 16, 32, 64};
    int[] counts;
    int[] sortedCounts;
    int presetValue;
    int flag;
    byte typeFlag;
    int[] totals;
    int adjustedValue;
    counts = tallyCounts(pattern);
    // sortedCounts and counts are the same array after this call.
    sortedCounts = sortDescending(counts);
    totals = buildCountTable(counts);
    // Must run before the sumFlagged and maxFlaggedValue calls below, since both read the flags it
    // sets.
    updateFlags(copyArray(totals));
    presetValue = snapshot.getValue();
    int originalValue = presetValue;
    byte kindSetting = snapshot.getKind();
    byte flagSetting = snapshot.getFlag();
    // Example: value 5 holds weights 1 and 4; if usedFlags[2] is off, 4 is subtracted, leaving 1
    // and marking the snapshot adjusted.
    for (int slot = 0; slot < 7; slot++) {
      if ((presetValue & multipleValues[slot]) != 0 && !usedFlags[slot]) {
        adjusted = true;
        presetValue = presetValue - multipleValues[slot];
      }
    }
    if (adjusted || (kindSetting > -1 || flagSetting > -1)) {
      flag = sumFlagged(snapshot.getKind(), snapshot.getFlag());
      if (flag != presetValue || adjusted) {
        adjusted = true;
        if (snapshot.getKind() > -1 || snapshot.getFlag() > -1) {
          ((FileEntry) snapshot).setCount(presetValue);
          if (snapshot.getKind() > -1 && presetValue > 0) {
            // Raises the kind to at least the value paired with the flagged slot; a larger kind is
            // left alone.
            typeFlag = new Integer(maxFlaggedValue()).byteValue();
            if (snapshot.getKind() < typeFlag)
              ((FileEntry) snapshot).setCode(typeFlag);
          }
          if (snapshot.getFlag() > -1 && presetValue > 0) {
            // The flag is capped at the largest group tally, or at 5 when that tally exceeds 5.
            if (sortedCounts[0] <= 5) defaultFlag = new Integer(sortedCounts[0]).byteValue();
            if (snapshot.getFlag() > defaultFlag) ((FileEntry) snapshot).setFlag(defaultFlag);
          }
          // Uses the kind and flag read before the clamping above, not the updated ones.
          adjustedValue = sumFlagged(kindSetting, flagSetting);
          if (adjustedValue != snapshot.getValue() && snapshot.getValue() != 0) {
            // If the recomputed sum keeps every bit of the original value, the call reports no
            // adjustment even though the count is rewritten.
            if ((adjustedValue & originalValue) == originalValue) adjusted = false;
            ((FileEntry) snapshot).setCount(adjustedValue);
          }
        } else {
          ((HeaderEntry) snapshot).setValue(presetValue);
        }
      }
    }
    return adjusted;
  }

  /**
   * Counts set bits 10 through 63, the same bits toBitGrid places in rows 1 to 54 of column 0;
   * bits 0 to 9 are ignored.
   */
  public int countBits(long pattern) {
    int total = 0;
    for (int entryIndex = 0; entryIndex < 54; entryIndex++) {
      if ((pattern & (1L << (entryIndex + 10))) != 0) total++;
    }
    return total;
  }

  public Evaluator(int variant) {
    this.variant = variant;
  }

  /**
   * One flag per weight 1, 2, 4 up to 64; updateFlags clears and rebuilds all of them on each
   * applyScore.
   */
  boolean[] usedFlags = {
      false,
      false,
      false,
      false,
      false,
      false,
      false};

  // the lowest ten bits go to column 1, all higher bits to column 0
  public byte[][] toBitGrid(long pattern) {
    byte[][] grid = new byte[55][2];
    int prime = 9;
    long bit = 1L;
    for (int i = 0; i < 64; i++) {
      bit = 1L << i;
      if ((bit & pattern) != 0) {
        if (i < 10) {
          grid[i][1] = 0x01;
        } else {
          // Subtracting 9 maps bit 10 to row 1, so row 0 of column 0 is never set.
          grid[i - prime][0] = 0x01;
        }
      }
    }
    return grid;
  }

  /**
   * Each flag records a shape of the tallies. Slot 0 needs a group of 5 or more, slot 6 needs at
   * least five non-empty groups, and the middle slots mix those thresholds. Example: totals
   * {10,3,2,1,0,0} set slots 2, 3 and 4.
   */
  private void updateFlags(int[] totals) {
    java.util.Arrays.fill(usedFlags, false);
    if (totals[5] > 0)
      usedFlags[0] = true;
    if (totals[4] > 0 && totals[1] > 1)
      usedFlags[1] = true;
    if (totals[3] > 0) {
      if (totals[2] > 1)
        usedFlags[2] = true;
      if (totals[1] > 2)
        usedFlags[3] = true;
    }
    if (totals[2] > 0) {
      if (totals[2] > 1 && totals[1] > 2)
        usedFlags[4] = true;
      if (totals[1] > 3)
        usedFlags[5] = true;
    }
    if (totals[1] > 4)
      usedFlags[6] = true;
  }

  /**
   * Scans from slot 6 down and returns the value paired with the highest-numbered set flag, or 1
   * when none is set. Example: slots 2 and 4 set give multipleValues[4] = 2.
   */
  private int maxFlaggedValue() {
    int[] multipleValues = {5, 4, 3, 3, 2, 2, 1};
    int limit = 2;
    for (int i = (usedFlags.length - 1); i >= 0; i--) {
      if (usedFlags[i])
        return multipleValues[i];
    }
    return limit - 1;
  }

  /**
   * Sums the weight of each set flag from startSlot up to, but not including, limit. endingIndex
   * picks the lower bound and startingIndex the upper one, and values outside the cases keep the
   * full range 0 to 7. Example: startingIndex 3 and endingIndex 4 cover slots 1 to 3.
   */
  private int sumFlagged(int startingIndex, int endingIndex) {
    int startSlot = 0;
    int limit = usedFlags.length;
    int total = 0;
    int[] multipleValues = {1, 2, 4, 8, 16, 32, 64};
    switch (endingIndex) {
      case 0:
        startSlot = 7;
        break;
      case 1:
        startSlot = 6;
        break;
      case 2:
        startSlot = 4;
        break;
      case 3:
        startSlot = 2;
        break;
      case 4:
        startSlot = 1;
        break;
      default:
        break;
    }
    switch (startingIndex) {
      case 1:
        limit = 7;
        break;
      case 2:
        limit = 6;
        break;
      case 3:
        limit = 4;
        break;
      case 4:
        limit = 2;
        break;
      case 5:
        limit = 1;
        break;
      case 0:
      default:
        break;
    }
    // An empty range, such as startSlot 7 from endingIndex 0, returns 0.
    for (int i = startSlot; i < limit; i++) {
      if (usedFlags[i])
        total = total + multipleValues[i];
    }
    return total;
  }
}
