/*
 * Holds three per-slot value arrays for a board of given dimensions, and in computeResult filters
 * them against a 48-bit grid and a bit selection of slots. selectBits must run first, because
 * applyConstraints, updateCounts and canUse all read the selected array. applyConstraints writes
 * its proposed values into the out arrays, and updateCounts turns those into the total and matched
 * sums that the low and high bounds are checked against. When any value changes, the out arrays
 * are copied back into the masks before checkSolved tests whether any positive value remains. The
 * masks and bounds can also be written to or read from object streams and compared with sameAs.
 */
package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

// Referenced classes of package solver:
//            BitCounter, AppConfig

public class BoardState
{

    public BoardState(int i, int j, int k)
    {
        rows = 0;
        cols = 0;
        depth = 0;
        // Every array has 17 entries; slot loops run to AppConfig.slotCount and also index the
        // 16-row grid from BitCounter, so slotCount must not exceed 16.
        firstMask = new byte[17];
        secondMask = new byte[17];
        thirdMask = new byte[17];
        outFirst = new byte[17];
        outSecond = new byte[17];
        outThird = new byte[17];
        bits = new BitCounter();
        total = 0;
        matched = 0;
        rows = i;
        cols = j;
        depth = k;
    }

    public BoardState(int i, int j, int k, byte first[], byte second[], byte third[], int l, int h)
    {
        rows = 0;
        cols = 0;
        depth = 0;
        firstMask = new byte[17];
        secondMask = new byte[17];
        thirdMask = new byte[17];
        outFirst = new byte[17];
        outSecond = new byte[17];
        outThird = new byte[17];
        bits = new BitCounter();
        total = 0;
        matched = 0;
        rows = i;
        cols = j;
        depth = k;
        // Copies element by element instead of keeping the caller's arrays, so later changes to
        // those arrays do not affect this state; each given array may hold at most 17 entries or
        // the copy throws ArrayIndexOutOfBoundsException, and entries past its length stay 0.
        for(int idx = 0; idx < first.length; idx++)
            firstMask[idx] = first[idx];

        for(int idx = 0; idx < second.length; idx++)
            secondMask[idx] = second[idx];

        for(int idx = 0; idx < third.length; idx++)
            thirdMask[idx] = third[idx];

        low = l;
        high = h;
    }

    public BoardState()
    {
        rows = 0;
        cols = 0;
        depth = 0;
        firstMask = new byte[17];
        secondMask = new byte[17];
        thirdMask = new byte[17];
        outFirst = new byte[17];
        outSecond = new byte[17];
        outThird = new byte[17];
        bits = new BitCounter();
        total = 0;
        matched = 0;
    }

    public void setRows(int i)
    {
        rows = i;
    }

    public int getRows()
    {
        return rows;
    }

    public void setCols(int i)
    {
        cols = i;
    }

    public int getCols()
    {
        return cols;
    }

    public void setDepth(int i)
    {
        depth = i;
    }

    public int getDepth()
    {
        return depth;
    }

    public void setFirstMask(byte values[])
    {
        // Copies into the existing array, overwriting only the first values.length entries;
        // entries after that keep their old values.
        for(int i = 0; i < values.length; i++)
            firstMask[i] = values[i];

    }

    public byte[] getFirstMask()
    {
        // Returns the internal array itself, so writes through it change this state.
        return firstMask;
    }

    public void setSecondMask(byte values[])
    {
        for(int i = 0; i < values.length; i++)
            secondMask[i] = values[i];

    }

    public byte[] getSecondMask()
    {
        return secondMask;
    }

    public void setThirdMask(byte values[])
    {
        for(int i = 0; i < values.length; i++)
            thirdMask[i] = values[i];

    }

    public byte[] getThirdMask()
    {
        return thirdMask;
    }

    public void setLow(int i)
    {
        low = i;
    }

    public int getLow()
    {
        return low;
    }

    public void setHigh(int i)
    {
        high = i;
    }

    public int getHigh()
    {
        return high;
    }

    public void readState(ObjectInputStream in)
    {
        try
        {
            // Reads the three masks in order, 17 bytes each, then low and high; on an IOException
            // the fields read so far keep their new values and the rest keep the old ones.
            for(int i = 0; i < firstMask.length; i++)
                firstMask[i] = in.readByte();

            for(int j = 0; j < secondMask.length; j++)
                secondMask[j] = in.readByte();

            for(int k = 0; k < thirdMask.length; k++)
                thirdMask[k] = in.readByte();

            low = in.readInt();
            high = in.readInt();
        }
        catch(IOException e)
        {
            System.out.println(decode("") + e.getMessage());
        }
    }

    public void writeState(ObjectOutputStream out)
    {
        try
        {
            // Writes rows, cols and depth first, then the three masks, then the two bounds.
            out.writeInt(rows);
            out.writeInt(cols);
            out.writeInt(depth);
            for(int i = 0; i < firstMask.length; i++)
                out.writeByte(firstMask[i]);

            for(int j = 0; j < secondMask.length; j++)
                out.writeByte(secondMask[j]);

            for(int k = 0; k < thirdMask.length; k++)
                out.writeByte(thirdMask[k]);

            out.writeInt(low);
            out.writeInt(high);
        }
        catch(IOException e)
        {
            System.out.println(decode("") + e.getMessage());
        }
    }

    public boolean sameAs(BoardState other)
    {
        // Scalar fields are compared before the arrays so that a difference there returns early;
        // the out arrays, the selection and the sums are not compared.
        if(rows != other.rows || cols != other.cols || depth != other.depth || low != other.low || high != other.high)
            return false;
        for(int i = 0; i < firstMask.length; i++)
            if(firstMask[i] != other.firstMask[i] || thirdMask[i] != other.thirdMask[i] || secondMask[i] != other.secondMask[i])
                return false;

        return true;
    }

    public String computeResult(long l, int i)
    {
        // The selection must be set before applyConstraints and updateCounts read it.
        selectBits(i);
        if(applyConstraints(l))
        {
            // Every active slot kept its values, so the sums are computed from the out arrays
            // without copying them back into the masks.
            byte grid[][] = bits.toGrid(l);
            updateCounts(outFirst, outSecond, outThird, grid);
            // A negative low disables the lower-bound checks; otherwise low must lie between
            // matched and total, so matched 3 and total 5 accept low from 3 to 5.
            if(low >= 0)
            {
                if(low < matched)
                    return decode("");
                if(low > total)
                    return decode("");
            }
            // Caps high at total as a side effect, so a later call sees the lowered bound.
            if(high > total)
                high = total;
            return "";
        }
        // Some value was cleared, so the filtered values become the new masks before checkSolved
        // examines them.
        setFirstMask(outFirst);
        setSecondMask(outSecond);
        setThirdMask(outThird);
        if(checkSolved(l))
            return decode("");
        else
            return decode("");
    }

    private void selectBits(int i)
    {
        selected = new int[AppConfig.slotCount];
        for(int j = 0; j < AppConfig.slotCount; j++)
        {
            // Slot j is selected when bit j of i is set; for example i = 5 selects slots 0 and 2.
            int k = (int)Math.pow(2D, j);
            if((k & i) != 0)
                selected[j] = 1;
        }

    }

    private boolean applyConstraints(long l)
    {
        byte grid[][] = bits.toGrid(l);
        boolean allKept = true;
        for(int i = 0; i < AppConfig.slotCount; i++)
        {
            // j is the number of the three columns set in this slot's row of the grid.
            int j = grid[i][0] + grid[i][1] + grid[i][2];
            if(isActive(i))
                if(selected[i] == 1)
                {
                    // A selected slot with exactly one set column is cleared here; with zero set
                    // columns it reaches hasCandidate, which returns false, so that slot is
                    // cleared too.
                    if(j == 1)
                    {
                        outFirst[i] = 0;
                        outSecond[i] = 0;
                        outThird[i] = 0;
                        allKept = false;
                    } else
                    if(hasCandidate(i, grid))
                    {
                        // Keeps a value only where its column is set; for example masks 3, 0, 5
                        // with row 1, 0, 1 stay 3, 0, 5 and leave allKept true, while row 1, 1, 0
                        // gives 3, 0, 0 and sets it false.
                        outFirst[i] = grid[i][0] != 1 ? (byte)0 : firstMask[i];
                        outSecond[i] = grid[i][1] != 1 ? (byte)0 : secondMask[i];
                        outThird[i] = grid[i][2] != 1 ? (byte)0 : thirdMask[i];
                        if(firstMask[i] != outFirst[i] || secondMask[i] != outSecond[i] || thirdMask[i] != outThird[i])
                            allKept = false;
                    } else
                    {
                        outFirst[i] = 0;
                        outSecond[i] = 0;
                        outThird[i] = 0;
                        allKept = false;
                    }
                } else
                {
                    // An active slot that is not selected is always cleared and counts as a
                    // change.
                    outFirst[i] = 0;
                    outSecond[i] = 0;
                    outThird[i] = 0;
                    allKept = false;
                }
            else
            {
                // An inactive slot has no positive value to lose, so clearing it leaves allKept
                // unchanged.
                outFirst[i] = 0;
                outSecond[i] = 0;
                outThird[i] = 0;
            }
        }

        return allKept;
    }

    private boolean isActive(int i)
    {
        // A slot is active when at least one of its three values is positive; zero and negative
        // values both count as empty.
        if(firstMask[i] <= 0 && secondMask[i] <= 0 && thirdMask[i] <= 0)
            return false;
        else
            return true;
    }

    private boolean hasCandidate(int i, byte grid[][])
    {
        int j = 0;
        int k = grid[i][0] + grid[i][1] + grid[i][2];
        if(firstMask[i] > 0 && grid[i][0] == 1)
            j++;
        if(secondMask[i] > 0 && grid[i][1] == 1)
            j++;
        if(thirdMask[i] > 0 && grid[i][2] == 1)
            j++;
        // True only when a column with a positive value is set and the row has at least two set
        // columns.
        if(j > 0 && k > 1)
            return true;
        else
            return false;
    }

    void updateCounts(byte first[], byte second[], byte third[], byte grid[][])
    {
        int k = 0;
        int l = 0;
        for(int i = 0; i < AppConfig.slotCount; i++)
        {
            int j1 = 0;
            int i1 = 101;
            int j = -1;
            int picked;
            // A zero value in a usable column makes the slot add 0 to matched; otherwise pickValue
            // supplies the smallest usable value, or 0 if no column is usable.
            if(first[i] == 0 && canUse(i, 0, grid) || second[i] == 0 && canUse(i, 1, grid) || third[i] == 0 && canUse(i, 2, grid))
                picked = 0;
            else
                picked = pickValue(first[i], second[i], third[i], i, grid);
            // total adds the largest of the three values in each slot, whatever the grid holds;
            // for example values 3, 0, 5 with row 1, 0, 1 add 5 to total, and since column 1 is
            // unset, pickValue adds 3 to matched.
            k += first[i] < second[i] ? (second[i] < third[i] ? third[i] : second[i]) : (first[i] < third[i] ? third[i] : first[i]);
            l += picked;
        }

        // total and matched are replaced on each call, not added to.
        total = k;
        matched = l;
    }

    // Returns the smallest of the three values whose column is usable in the given slot.
    private int pickValue(int i, int j, int k, int l, byte grid[][])
    {
        int values[] = new int[3];
        int columns[] = new int[3];
        values[0] = i;
        values[1] = j;
        values[2] = k;
        columns[0] = 0;
        columns[1] = 1;
        columns[2] = 2;
        // Returns 0 early when no column is usable, so the sort is skipped.
        if(!canUse(l, 0, grid) && !canUse(l, 1, grid) && !canUse(l, 2, grid))
            return 0;
        // Sorts values in ascending order and moves their column numbers alongside; equal values
        // keep their column order because only a strictly larger value is swapped, and the last
        // pass has no inner steps.
        for(int pass = 0; pass < 3; pass++)
        {
            for(int n = 0; n < 2 - pass; n++)
                if(values[n] > values[n + 1])
                {
                    int swap = values[n + 1];
                    values[n + 1] = values[n];
                    values[n] = swap;
                    swap = columns[n + 1];
                    columns[n + 1] = columns[n];
                    columns[n] = swap;
                }

        }

        // Tries columns from the smallest value upwards and returns the first usable one.
        if(canUse(l, columns[0], grid))
            return values[0];
        if(canUse(l, columns[1], grid))
            return values[1];
        if(canUse(l, columns[2], grid))
            return values[2];
        else
            return 0;
    }

    private boolean canUse(int i, int j, byte grid[][])
    {
        // A column is usable only in a selected slot whose row has at least two set columns and
        // where that column itself is set.
        if(selected[i] != 1)
            return false;
        int k = grid[i][0] + grid[i][1] + grid[i][2];
        if(k <= 1)
            return false;
        if(grid[i][j] == 0)
            return false;
        else
            return true;
    }

    private boolean checkSolved(long l)
    {
        byte grid[][] = bits.toGrid(l);
        // Recomputes total and matched from the out arrays, which at this point equal the masks
        // just copied from them.
        updateCounts(outFirst, outSecond, outThird, grid);
        if(low >= 0)
        {
            // With a non-negative low, a low outside the range from matched to total ends the
            // check with true before any values are inspected.
            if(low < matched)
                return true;
            if(low > total)
                return true;
        }
        if(high > total)
            high = total;
        // Otherwise the result is true only when no slot keeps a positive value.
        for(int i = 0; i < outFirst.length; i++)
            if(outFirst[i] > 0 || outSecond[i] > 0 || outThird[i] > 0)
                return false;

        return true;
    }

    // XORs each character with a key that repeats every five characters.
    private static String decode(String s)
    {
        // Applying decode twice to the same text returns that text, since XOR with the same key
        // cancels out.
        char chars[] = s.toCharArray();
        int i = chars.length;
        for(int j = 0; j < i; j++)
        {
            int idx = j;
            char c = chars[idx];
            int k;
            switch(j % 5)
            {
            case 0: // '\0'
                k = 39;
                break;

            case 1: // '\001'
                k = 127;
                break;

            case 2: // '\002'
                k = 35;
                break;

            case 3: // '\003'
                k = 116;
                break;

            default:
                k = 1;
                break;
            }
            chars[idx] = (char)(c ^ k);
        }

        return new String(chars);
    }

    private int rows;
    private int cols;
    private int depth;
    private byte firstMask[];
    private byte secondMask[];
    private byte thirdMask[];
    private int low;
    private int high;
    /**
     * One entry per slot, set to 1 when that slot's bit was set in the last selectBits argument;
     * null until selectBits runs.
     */
    private int selected[];
    /**
     * Scratch values written by applyConstraints for each slot, then read by updateCounts and
     * possibly copied into the masks.
     */
    private byte outFirst[];
    private byte outSecond[];
    private byte outThird[];
    private BitCounter bits;
    /**
     * Sums from the most recent updateCounts call: the total of each slot's largest value, and the
     * matched sum of the picked values.
     */
    protected int total;
    protected int matched;
}
