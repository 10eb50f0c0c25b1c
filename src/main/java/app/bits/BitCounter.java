package app.bits;

/** Counts the nibbles of a row: each nibble holds the level bits 1, 2, 4 and 8.
 */
public class BitCounter {
    public static int firstValue = 1;
    public static int secondValue = 2;
    public static int thirdValue = 4;
    public static int fourthValue = 8;
    public int lowMask = 0x0F;
    public int highMask = 0xF0;

    public int countFirstBits(byte[] row) { return countBits(row, firstValue); }

    public int countSecondBits(byte[] row) { return countBits(row, secondValue); }

    public int countThirdBits(byte[] row) { return countBits(row, thirdValue); }

    public int countFourthBits(byte[] row) { return countBits(row, fourthValue); }

    // number of nibbles, low and high, that have the bit set
    private int countBits(byte[] row, int bit) {
        int count = 0;
        for (int i = 0; i < row.length; i++) {
            if ((row[i] & bit) != 0) count++;
            if ((row[i] & (bit << 4)) != 0) count++;
        }
        return count;
    }
}
