/*
 * Keeps a list of 64-bit values plus two six-entry byte arrays and prunes them against wild cards.
 * pruneCandidates shifts the wild cards down nine bits, masks each value with them and zeroes
 * repeats. It then reports that at most one value is left, masks the list in place when nothing
 * changes, or compacts the list, recording the outcome in status. adjustValues uses per-index
 * tallies from fillCounts and classifyDistance to lower both byte arrays to those tallies and to
 * the remaining value count. writeTo stores the type id, count, the values and both arrays in that
 * order.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * State holding a list of bit-mask values together with two six-entry byte arrays. Pruning masks the values with the
 * wild cards, drops duplicates and narrows both byte arrays to the per-index counts of the remaining values.
 */
public class MaskedValues extends State {
    private static int typeId = PathUtils.limit1300;
    /**
     * Number of live entries in values; writeTo, copyFrom and the pruning loop read exactly this
     * many, so it must not exceed values.length.
     */
    private int count;
    private long[] values;
    /**
     * Per-index tallies filled by fillCounts and reallocated at 51 entries on every
     * pruneCandidates call.
     */
    private int[] counts;
    /**
     * Six entries each; -1 marks an entry as unset for the check in pruneCandidates.
     */
    private byte[] bytes1 = new byte[6];
    private byte[] bytes2 = new byte[6];

    /* result of the last pruneCandidates call: -1 not pruned yet, 0 unchanged, 1 values reduced, 2 nothing left to keep */
    private int status = -1;

    public MaskedValues() {
    }

    /**
     * count is raised to values.length when smaller. A larger count would make the copy loop read
     * past values, and both byte arrays need at least six entries.
     */
    public MaskedValues(int count, long[] values, byte[] bytes1_, byte[] bytes2_) {
        this.count = count;
        if (this.count < values.length) this.count = values.length;
        this.values = new long[this.count];
        for (int l = 0; l < this.count; l++) {
            this.values[l] = values[l];
        }
        for (int l = 0; l < this.bytes1.length; l++) {
            this.bytes1[l] = bytes1_[l];
            this.bytes2[l] = bytes2_[l];
        }
    }

    /**
     * Layout: type id, count, count longs, then the six bytes of bytes1 and the six of bytes2.
     */
    @Override
    protected boolean writeTo(ObjectOutputStream oos) {
        try {
            oos.writeInt(typeId);
            oos.writeInt(count);
            for (int l = 0; l < count; l++) {
                oos.writeLong(values[l]);
            }
            for (int l = 0; l < bytes1.length; l++) {
                oos.writeByte(bytes1[l]);
            }
            for (int l = 0; l < bytes2.length; l++) {
                oos.writeByte(bytes2[l]);
            }
            return true;
        } catch (IOException e) {
            System.out.println(xorDecode(""));
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Mirrors writeTo from count onward, because the type id is not read here; values is
     * reallocated to the stored count.
     */
    @Override
    protected boolean readFrom(ObjectInputStream ois) {
        try {
            this.count = ois.readInt();
            values = new long[count];
            for (int l = 0; l < count; l++) {
                values[l] = ois.readLong();
            }
            for (int l = 0; l < bytes1.length; l++) {
                bytes1[l] = ois.readByte();
            }
            for (int l = 0; l < bytes2.length; l++) {
                bytes2[l] = ois.readByte();
            }
            return true;
        } catch (IOException e) {
            System.out.println(xorDecode(""));
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean pruneCandidates(long wildCards) {
        // Drops the low nine bits so that wild-card bit 9 + k lines up with value bit k.
        wildCards = (wildCards >> 9);
        int nonZeroCount = 0;
        counts = new int[51];
        // Pruning works on a copy, so values stays untouched until an outcome is chosen.
        long[] vals = new long[values.length];
        for (int i = 0; i < vals.length; i++) vals[i] = values[i];
        // Masks each value and zeroes it when it equals an earlier masked entry. Values 0110, 0011
        // and 1110 with shifted wild cards 0110 give 0110, 0010 and 0, so nonZeroCount is 2.
        for (int l = 0; l < count; l++) {
            vals[l] = vals[l] & wildCards;
            for (int x = 0; x < l; x++)
                if (vals[x] == vals[l]) {
                    vals[l] = 0L;
                    break;
                }
            if (vals[l] > 0L)
                nonZeroCount++;
        }
        // values is left as it was when zero or one value survives.
        if (nonZeroCount == 0 || nonZeroCount ==1) {
            //no need to store if only one value is remaining
            status = 2;
            return true;
        }
        // adjustValues runs here only when nothing was dropped, and it may already rewrite the
        // byte arrays. If it changes nothing, values is masked in place and false returned;
        // otherwise execution falls through. It must run at most once per call, because fillCounts
        // adds to counts without clearing it.
        if (nonZeroCount == count && !adjustValues(vals, wildCards)) {
                for (int l = 0; l < count; l++) {
                    values[l] &= wildCards;
                }
            status = 0;
            return false;
        }
        // count is lowered before adjustValues because adjustValues caps the running byte sums
        // against it.
        if (nonZeroCount != count) {
            count = nonZeroCount;
            adjustValues(vals, wildCards);
        }
        // If every entry of both arrays is -1, the list is left unchanged and status 2 is
        // reported.
        boolean hasByte = false;
        for (int i = 0; i < bytes2.length; i++) {
            if (bytes2[i] != -1) {
                hasByte = true;
                break;
            }
        }
        for (int i = 0; i < bytes1.length; i++) {
            if (bytes1[i] != -1) {
                hasByte = true;
                break;
            }
        }
        if (!hasByte) {
            status = 2;
            return true;
        }
        // Replaces values with the surviving masked entries in their order; the example above
        // leaves 0110 and 0010 with count 2.
        status = 1;
        values = null;
        values = new long[nonZeroCount];
        int ix = 0;
        for (int jx = 0; jx < vals.length; jx++) {
            if (vals[jx] > 0) {
                values[ix] = vals[jx];
                ix++;
            }
        }
        count = nonZeroCount;

        return true;
    }

    /**
     * Recomputes the per-index counts for the given values and narrows both byte arrays to them
     * (a byte that exceeds its count is lowered to it, or set to -1 when the count is 0).
     *
     * @param vals the masked values
     * @param wc   the shifted wild cards
     * @return true if either byte array was changed
     */
    private boolean adjustValues(long[] vals, long wc) {
        // tmp_bytes1 starts as a copy of bytes2 and tmp_bytes2 as a copy of bytes1; they are
        // written back crosswise at the end.
        byte[] tmp_bytes1 = new byte[bytes2.length], tmp_bytes2 = new byte[bytes1.length];
        boolean flag = false;
        for (int i = 0; i < tmp_bytes1.length; i++) {
            tmp_bytes1[i] = bytes2[i];
            tmp_bytes2[i] = bytes1[i];
        }
        // Must run before the loops below, because they read counts.
        fillCounts(vals, wc);
        int ixs = 0;
        // Sums the set entries of bytes1, and once the sum passes count the entry is cut to what
        // is left. Count 2 with bytes1 starting 1, 2 gives 1, then 2 - 1 = 1. The entry is then
        // capped at counts[i], or set to -1 when that is 0.
        for (int i = 0; i < bytes1.length; i++) {
            ixs += bytes1[i] == -1 ? 0 : bytes1[i];
            if (ixs > count) {
                tmp_bytes2[i] = (count - (ixs - bytes1[i]) > 0 ? (byte) (count - (ixs - bytes1[i])) : (byte) -1);
            }
            if (tmp_bytes2[i] > counts[i]) {
                tmp_bytes2[i] = (byte) counts[i];
                if (counts[i] == 0) tmp_bytes2[i] = -1;
            }
        }
        // bytes2 entries are only capped by counts, with no running-sum limit.
        for (int i = 0; i < bytes2.length; i++) {
            if (bytes2[i] > counts[i]) {
                tmp_bytes1[i] = (byte) counts[i] == 0 ? -1 : (byte) counts[i];
            }
        }
        // flag records whether either array differs from its state at entry.
        for (int i = 0; i < tmp_bytes1.length; i++) {
            if (tmp_bytes1[i] != bytes2[i]) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            for (int i = 0; i < tmp_bytes2.length; i++) {
                if (tmp_bytes2[i] != bytes1[i]) {
                    flag = true;
                    break;
                }
            }
        }
        setBytes2(tmp_bytes1);
        setBytes1(tmp_bytes2);
        return flag;
    }

    /**
     * Each nonzero value adds one to counts at every index from classifyDistance's result up to
     * its own bit count. With 7 wild-card bits and a 4-bit value, z = 3 gives y = 2, so counts[4],
     * counts[3] and counts[2] rise. Because each value was masked by wc, it has no more bits than
     * wc, so y is never -1 here.
     */
    private void fillCounts(long[] vals, long wc) {
        int x = 0;
        int y = 0;
        for (int i = 0; i < vals.length; i++) {
            if (vals[i] > 0) {
                x = countBits(vals[i]);
                counts[x]++;
                y = classifyDistance(vals[i], wc);
                for (int j = x - 1; j >= y; j--) {
                    counts[j]++;
                }
            }
        }
        return;
    }


    /**
     * Counts set bits 0 through 53 only.
     */
    public int countBits(long v) {
        long l = 0L;
        int count = 0;
        while (l < 54) {
            if ((1L << l & v) != 0L) count++;
            l++;
        }
        return count;
    }

    /***
     * @param val value whose bit count is compared with the one of wc
     * @param wc  the shifted wild cards
     * @return 0 when wc has at least 5 more bits than val, counting up to 5 when both have the same number, -1 when val has more
     */
    private int classifyDistance(long val, long wc) {
        // Equals 5 - z clipped at 0 for z >= 0, so wc with 7 bits and val with 4 bits give 2.
        int x = countBits(wc);
        int y = countBits(val);
        int z = x - y;
        if (z >= 5) {
            return 0;
        } else if (z == 4) {
            return 1;
        } else if (z == 3) {
            return 2;
        } else if (z == 2) {
            return 3;
        } else if (z == 1) {
            return 4;
        } else if (z == 0) {
            return 5;
        }
        return -1;
    }


    @Override
    public void clearValue(long wildCards) {
    }

    /**
     * Stays -1 until pruneCandidates has run.
     */
    public int getStatus() {
        return this.status;
    }

    public int getVersion() {
        return typeId;
    }

    /**
     * Copies count, the first count values and both byte arrays into this state's own storage;
     * status and counts are not copied.
     */
    @Override
    public void copyFrom(State h_) {
        typeId = ((MaskedValues) h_).getVersion();
        this.count = ((MaskedValues) h_).count;
        values = new long[this.count];
        for (int l = 0; l < count; l++) {
            this.values[l] = ((MaskedValues) h_).values[l];
        }
        for (int l = 0; l < bytes1.length; l++) {
            this.bytes1[l] = ((MaskedValues) h_).bytes1[l];
            this.bytes2[l] = ((MaskedValues) h_).bytes2[l];
        }
    }

    /**
     * Compares version, count and array lengths first, then every value and byte; status is not
     * compared.
     */
    @Override
    public boolean sameAs(State h_) {
        if (typeId != ((MaskedValues) h_).getVersion()) {
            return false;
        }
        if (this.count != ((MaskedValues) h_).count || values.length != ((MaskedValues) h_).values.length ||
                bytes1.length != ((MaskedValues) h_).bytes1.length || bytes2.length != ((MaskedValues) h_).bytes2.length) {
            return false;
        }
        for (int l = 0; l < values.length; l++) {
            if (values[l] != ((MaskedValues) h_).values[l])
                return false;
        }
        for (int l = 0; l < bytes1.length; l++) {
            if (bytes1[l] != ((MaskedValues) h_).bytes1[l] || bytes2[l] != ((MaskedValues) h_).bytes2[l])
                return false;
        }
        return true;
    }

    /**
     * Copies entry by entry into the existing six-entry array, so bytes1_ may hold at most six
     * entries.
     */
    public void setBytes1(byte[] bytes1_) {
        for (int i = 0; i < bytes1_.length; i++) bytes1[i] = bytes1_[i];
    }
    /**
     * Same copy rule as setBytes1, applied to bytes2.
     */
    public void setBytes2(byte[] bytes2_) {
        for (int i = 0; i < bytes2_.length; i++) bytes2[i] = bytes2_[i];
    }

    /**
     * Sets count without resizing values, so the new count must not exceed values.length.
     */
    public void setCount(int count_) {
        this.count = count_;
    }

    /**
     * Copies values_ into a new array and sets count to its length.
     */
    public void setValues(long[] values_) {
        this.count = values_.length;
        values = null;
        values = new long[count];
        for (int l = 0; l < count; l++)
            values[l] = values_[l];
    }

    /**
     * Returns the internal array, not a copy; getBytes2 and getBytes1 do the same.
     */
    public long[] getValues() {
        return this.values;
    }

    public byte[] getBytes2() {
        return this.bytes2;
    }

    public byte[] getBytes1() {
        return this.bytes1;
    }

    /**
     * XORs each character with a five-entry key repeated along the string.
     */
    private static String xorDecode(final String encoded) {
        final char[] out = encoded.toCharArray();
        final int keyLen = 5;
        final int[] keys = { 25, 15, 84, 47, 126};
        for (int i = 0; i < out.length; i++) {
            out[i] = (char)(out[i] ^ keys[i % keyLen]);
        }
        return new String(out);
    }
}
