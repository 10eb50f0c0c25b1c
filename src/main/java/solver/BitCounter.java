/*
 * Treats the low 48 bits of a long as three 16-bit parts and counts set bits per part through a
 * 256-entry byte table. It also converts between the long, a 16-row by 3-column grid of 0/1 bytes,
 * and byte arrays. Part p holds bits 16p to 16p+15, and grid row r, column p is bit 16p+r, so each
 * row gathers one bit position from all three parts. countPairs and countTriples count the rows
 * with exactly two or all three columns set. The table and masks are built once in the constructor
 * and are only read afterwards.
 */
package solver;

public class BitCounter
{

    public BitCounter()
    {
        bitCounts = new int[256];
        lowMask = 65535L;
        // midMask is 0xFFFF0000 and highMask is 0xFFFF00000000, so together with lowMask they
        // cover bits 0 to 47 with no overlap; bits 48 to 63 are never counted.
        midMask = new Long(lowMask << 16);
        highMask = new Long(midMask << 16);
        // The table must be filled before any count method runs, which is why initCounts is called
        // as the last step of construction.
        initCounts();
    }

    // Fills the lookup table with the number of set bits of every byte value.
    private void initCounts()
    {
        for(int i = 0; i < 256; i++)
        {
            bitCounts[i] = 0;
            int k = 0;
            for(int j = 0; j < 8; j++)
                if((i & 1 << j) != 0)
                    k++;

            // A byte value has at most 8 set bits, so the count fits in a byte; for example 0xB5
            // (10110101) stores 5.
            bitCounts[i] = (new Integer(k)).byteValue();
        }

    }

    public int countLow(long l)
    {
        int i = 0;
        // Only the low 16 bits survive the mask, so two table lookups cover the whole part; for
        // example 0x0103 gives 1 + 2 = 3.
        int j = new Long(l & lowMask).intValue();
        i += bitCounts[j & 0xff];
        i += bitCounts[(j & 0xff00) >> 8];
        return i;
    }

    public int countMid(long l)
    {
        int i = 0;
        // The mask isolates bits 16 to 31 before the shift, so sign extension of the long cannot
        // leak into the result.
        int j = new Long((l & midMask) >> 16).intValue();
        i += bitCounts[j & 0xff];
        i += bitCounts[(j & 0xff00) >> 8];
        return i;
    }

    public int countHigh(long l)
    {
        int i = 0;
        // Bits 32 to 47 move down to positions 0 to 15; bits 48 and up are already cleared by
        // highMask.
        int j = new Long((l & highMask) >> 32).intValue();
        i += bitCounts[j & 0xff];
        i += bitCounts[(j & 0xff00) >> 8];
        return i;
    }

    public int countPairs(long l)
    {
        int i = 0;
        int parts[] = new int[3];
        parts[0] = new Long(l & lowMask).intValue();
        parts[1] = new Long((l & midMask) >> 16).intValue();
        parts[2] = new Long((l & highMask) >> 32).intValue();
        // Each j is one row of the grid that toGrid builds, that is bit j of the three parts; for
        // example parts 0x0001, 0x0001, 0x0000 give one row with two bits set, so countPairs
        // returns 1.
        for(int j = 0; j < 16; j++)
        {
            int setCount = 0;
            for(int k = 0; k < parts.length; k++)
                if((parts[k] & 1 << j) != 0)
                    setCount++;

            if(setCount == 2)
                i++;
        }

        return i;
    }

    public int countTriples(long l)
    {
        int i = 0;
        int parts[] = new int[3];
        parts[0] = new Long(l & lowMask).intValue();
        parts[1] = new Long((l & midMask) >> 16).intValue();
        parts[2] = new Long((l & highMask) >> 32).intValue();
        for(int j = 0; j < 16; j++)
        {
            int setCount = 0;
            for(int k = 0; k < parts.length; k++)
                if((parts[k] & 1 << j) != 0)
                    setCount++;

            // Only rows with the bit set in all three parts count; a row with exactly two set bits
            // is counted by countPairs instead, never by both.
            if(setCount == 3)
                i++;
        }

        return i;
    }

    // Splits the lowest 48 bits into 16 rows of three columns, 16 bits per column.
    public byte[][] toGrid(long l)
    {
        int j = 0;
        byte grid[][] = new byte[16][3];
        long l1 = 1L;
        for(int i = 0; i < 3; i++)
        {
            for(int k = 0; k < 16; k++)
            {
                // j runs from 0 to 47 across the two loops, so the outer loop picks the part and
                // the inner loop picks the row within it.
                if((l & l1 << j) != 0L)
                    grid[k][i] = 1;
                else
                    grid[k][i] = 0;
                j++;
            }

        }

        return grid;
    }

    public long fromGrid(byte grid[][])
    {
        long l = 0L;
        int i = grid.length;
        long l2 = 1L;
        int j = 0;
        for(int k = 0; k < 3; k++)
        {
            for(int row = 0; row < 16; row++)
            {
                // Rows at or beyond grid.length read as 0, so a shorter grid is accepted; each
                // present row needs at least three entries, and any nonzero entry counts as set.
                if(row < i && grid[row][k] != 0)
                    l |= l2 << j;
                j++;
            }

        }

        return l;
    }

    public long fromBytes(byte bytes[])
    {
        long l = 0L;
        // Skips bytes 0 and 1 and reads bytes 2 to 7 most significant first, so the array must
        // hold at least 8 bytes and the result has at most 48 bits; fromBytes(toBytes(x)) returns
        // the low 48 bits of x.
        for(int i = 2; i < 8; i++)
            l = (l << 8) + (long)(bytes[i] & 0xff);

        return l;
    }

    public byte[] toBytes(long l)
    {
        byte bytes[] = new byte[8];
        // Fills from the end backwards, putting the lowest byte at index 7, which gives the
        // big-endian order that fromBytes reads.
        for(int i = 7; i >= 0; i--)
        {
            long l2 = l & 255L;
            bytes[i] = (new Long(l & 255L)).byteValue();
            l >>= 8;
        }

        return bytes;
    }

    public int countMasked(long l, long l1)
    {
        // Mask bits above 47 have no effect because the three counts only look at bits 0 to 47;
        // for example l = 0xFF with mask 0x0F gives 4.
        l &= l1;
        int start = 0;
        int i = countLow(l);
        i += countMid(l);
        i += countHigh(l);
        return i;
    }

    public int extractLow(long l)
    {
        // The extract methods return the same 16-bit parts that the count methods work on, as
        // values from 0 to 65535.
        return new Long(l & lowMask).intValue();
    }

    public int extractMid(long l)
    {
        return new Long((l & midMask) >> 16).intValue();
    }

    public int extractHigh(long l)
    {
        return new Long((l & highMask) >> 32).intValue();
    }

    /**
     * Entry i holds the number of set bits in byte value i.
     */
    int bitCounts[];
    long lowMask;
    long midMask;
    long highMask;
}
