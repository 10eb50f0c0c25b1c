/*
 * Keeps a six-bit mask and clears the bits that a hand value cannot support. pruneCandidates
 * counts the hand's set bits from position 9 upward, and separately those at odd offsets from 9.
 * It keeps bit l only when l can come from the other bits and 5 - l from the odd-offset ones.
 * writeTo stores a type id and then the mask, while copyFrom and sameAs copy or compare the mask.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ByteMaskState extends State {
    private static int typeId = PathUtils.limit100;
    /**
     * pruneCandidates examines only bits 0 to 5.
     */
    private byte mask = 0000_0000;

    @Override
    protected boolean writeTo(ObjectOutputStream oos) {
        try {
            oos.writeInt(typeId);
            oos.writeByte(mask);
            return true;
        } catch (IOException e) {
            System.out.println(xorDecode(""));
            return false;
        }
    }

    /**
     * Reads only the mask byte, not the type id that writeTo writes before it.
     */
    @Override
    protected boolean readFrom(ObjectInputStream ois) {
        try {
            mask = ois.readByte();
            return true;
        } catch (IOException e) {
            System.out.println(xorDecode(""));
            return false;
        }
    }


    @Override
    public boolean pruneCandidates(long handValue) {
        byte[] vals = new byte[]{1, 2, 4, 8, 16, 32};
        int all = countShiftedBits(handValue);
        int best = countHighBits(handValue);
        // best counts the odd-offset bits and max the rest; both are then capped at 5.
        int max = all - best;
        best = (best > 5 ? 5 : best);
        max = (max > 5 ? 5 : max);
        boolean[] highs = new boolean[6];
        boolean[] lows = new boolean[6];
        boolean[] results = new boolean[6];
        for (int l = 0; l < 6; l++) {
            highs[l] = false;
            lows[l] = false;
        }
        // Bit l survives when l <= max and 5 - l <= best. With best 3 and max 4 only l = 2, 3 and
        // 4 survive, so mask 63 becomes 28 and true is returned.
        for (int l = 5 - best; l < 6; l++) {
            highs[l] = true;
        }
        for (int l = 0; l <= max; l++) {
            lows[l] = true;
        }
        for (int l = 0; l < 6; l++) {
            if (highs[l] & lows[l]) {
                if (best >= 5 - l & max >= l) {
                    results[l] = true;
                } else
                    results[l] = false;
            } else {
                results[l] = false;
            }
        }
        boolean flag = false;
        for (int l = 0; l < 6; l++) {
            // Subtracting vals[l] clears exactly that bit, because the bit was just checked to be
            // set.
            if ((mask & vals[l]) != 0) {
                if (!results[l]) {
                    mask -= vals[l];
                    flag = true;
                }
            }
        }
        return flag;
    }

    @Override
    public void clearValue(long wildCards) {

    }

    @Override
    public void copyFrom(State h_) {
        ByteMaskState h = (ByteMaskState) h_;
        this.typeId = typeId;
        mask = ((ByteMaskState) h_).mask;
    }

    @Override
    public boolean sameAs(State h_) {
        if (typeId != ((ByteMaskState) h_).typeId) {
            return false;
        }

        return (mask == ((ByteMaskState) h_).mask);
    }

    @Override
    public int getVersion() {
        return typeId;
    }

    public void setMask(byte mask_) {
        mask = mask_;
    }

    public byte getMask() {
        return mask;
    }

    /**
     * Index l holds hand bit l + 9, so the counted bits are 10, 12, ..., 58.
     */
    private int countHighBits(long val) {
        int c = 0;
        byte[][] bitmask = new byte[51][2];
        bitmask = splitBits(val);
        // only the odd indexes are counted
        for (int l = 1; l < bitmask.length; l++, l++) {
            if (bitmask[l][0] != 0) {
                c++;
            }
        }
        return c;
    }

    /**
     * Counts set bits 9 through 62.
     */
    private int countShiftedBits(long val) {
        int c = 0;
        for (int l = 0; l < 54; l++) {
            if ((1L << l + 9 & val) != 0L) c++;
        }
        return c;
    }

    /**
     * Bits 0 to 8 set column 1, bits 9 to 59 set column 0 at index bit minus 9, and higher bits
     * are ignored.
     */
    private byte[][] splitBits(long val) {
        byte[][] bitmask = new byte[51][2];
        for (int l = 0; l < 60; l++) {
            if ((1L << l & val) != 0L) {
                if (l < 9)
                    bitmask[l][1] = 1;
                else
                    bitmask[l - 9][0] = 1;
            }
        }
        return bitmask;
    }

    /**
     * XORs each character with a five-entry key repeated along the string.
     */
    private static String xorDecode(final String encoded) {
        final char[] out = encoded.toCharArray();
        final int keyLen = 5;
        final int[] keys = { 105, 40, 49, 16, 68};
        for (int i = 0; i < out.length; i++) {
            out[i] = (char)(out[i] ^ keys[i % keyLen]);
        }
        return new String(out);
    }
}
