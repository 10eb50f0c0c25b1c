package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class ArrayGene extends State {

    // Type identifier for this kind of State
    private static int typeId = PathUtils.limit1400;

    private int longCount;
    private int byteCount;
    private long[] longs;
    private byte[] bytes;
    private int capacity = 5;

    public ArrayGene() {
    }

    /**
     * Constructor
     *
     * @param longCount Number of long type strings used by this gene
     * @param byteCount Number of byte type alleles used by this gene
     * @param aLongs    array of long type strings (candidate keys)
     * @param aBytes    array of byte type alleles
     */
    public ArrayGene(int longCount, int byteCount, long[] aLongs, byte[] aBytes) {

        // Import the number of candidate keys used
        this.longCount = longCount;

        // Import the number of allele slots used (including 0s)
        this.byteCount = byteCount;

        // Copy the array of candidate keys (if length parameters are wrong, change them)
        if (this.longCount != aLongs.length) {
            this.longCount = aLongs.length;
        }

        this.longs = new long[this.longCount];

        for (int i = 0; i < this.longCount; i += 1) {
            this.longs[i] = aLongs[i];
        }

        // Copy the array of alleles (if length parameters are wrong, change them)
        if (this.byteCount != aBytes.length) {
            this.byteCount = aBytes.length;
        }

        this.bytes = new byte[this.byteCount];

        for (int i = 0; i < this.byteCount; i += 1) {
            this.bytes[i] = aBytes[i];
        }
    }

    /**
     * writeTo
     *
     * @param oStream ouput stream to write code to
     */
    protected boolean writeTo(ObjectOutputStream oStream) {

        try {

            // Write the type ID
            oStream.writeInt(typeId);

            // Write count of long values used as candidate keys
            oStream.writeInt(longCount);

            // Write count of bytes used as alleles
            oStream.writeInt(byteCount);

            // write the array of longs
            for (int i = 0; i < longCount; i += 1) {
                oStream.writeLong(longs[i]);
            }

            // write the array of bytes
            for (int i = 0; i < byteCount; i += 1) {
                oStream.writeByte(bytes[i]);
            }

            return true;

        } catch (IOException ex) {

            System.out.println(xorString(""));
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * readFrom
     *
     * @param iStream stream to read state from
     */
    protected boolean readFrom(ObjectInputStream iStream) {

        try {

            // Read the count of long values used as candidate keys
            longCount = iStream.readInt();

            // Read the count of bytes used as alleles
            byteCount = iStream.readInt();

            // Read the array of longs
            longs = new long[longCount];

            for (int i = 0; i < longCount; i += 1) {
                longs[i] = iStream.readLong();
            }

            this.bytes = new byte[byteCount];

            for (int i = 0; i < byteCount; i += 1) {
                this.bytes[i] = iStream.readByte();
            }

            return true;

        } catch (IOException ex) {

            System.out.println(xorString(""));
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * pruneCandidates
     *
     * @param markMask bitmap makestone is from
     */
    public boolean pruneCandidates(long markMask) {

        boolean pruned = false;
        long v = 0;
        Vector range = new Vector();
        byte[] blank = {1, 2, 4, 8, 16, 32};

        // Check all long values used as candidate keys
        for (int i = 0; i < longs.length; i += 1) {

            // Mask the key with the shifted mark
            v = (longs[i] & this.shiftOut(markMask));

            // If the key changed, check it against the other keys
            if (v != longs[i]) {

                // A key equal to another key is dropped
                for (int j = 0; j < this.longCount; j += 1) {

                    if (v == longs[j] && j != i) {
                        v = 0;
                        j = this.longCount;
                        pruned = true;
                    }
                }

                // Store updated value
                longs[i] = v;
            }

            if (v > 0) {
                range.addElement(new Long(v));
            }
        }

        // If fewer than two keys are left then clear the alleles
        if (range.size() < 2) {

            boolean result = true;
            for (int i = 0; i < this.bytes.length; i += 1) {
                this.bytes[i] = 0;
            }
            this.setBytes(this.bytes);

            return result;
        }


        // Convert vector to array of longs
        long[] aLongs = new long[range.size()];
        for (int i = 0; i < range.size(); i += 1) {
            aLongs[i] = ((Long) range.elementAt(i)).longValue();
        }

        // If length changed then pruned is true
        if (aLongs.length < this.longs.length) {
            pruned = true;
        }

        // Store the remaining candidate keys
        this.setLongs(aLongs);

        // If length of key array has changed then some alleles are now redundant
        int length = this.bytes.length;
        if (aLongs.length < this.bytes.length) {
            length = aLongs.length;
            pruned = true;
        }

        // Copy alleles to a working array padded with zeros
        byte[] aByte = new byte[this.capacity];

        for (int i = 0; i < this.bytes.length; i += 1) {
            aByte[i] = this.bytes[i];
        }
        for (int i = this.bytes.length; i < this.capacity; i += 1) {
            aByte[i] = 0;
        }

        // Remove redundant bytes
        if (length < this.bytes.length) {
            aByte = this.reduce(range, markMask, aByte);
        }

        // Order alleles descending
        byte[] bByte = sortDescending(aByte);

        // Make masks to select the cells in each row
        int[][] loop = new int[range.size()][2];
        byte[] byteRange = new byte[range.size()];

        for (int i = 0; i < range.size(); i += 1) {
            loop[i] = this.rangeOf(markMask, ((Long) range.elementAt(i)).longValue());
            byteRange[i] = this.buildMask(loop[i][0], loop[i][1]);
        }

        // Find last and first column of range
        int first = loop[0][0];
        int last = loop[0][1];

        for (int i = 1; i < range.size(); i += 1) {
            if (loop[i][0] < first) {
                first = loop[i][0];
            }
            if (loop[i][1] > last) {
                last = loop[i][1];
            }
        }

        // Apply functional neighbourhood max values
        int ii = range.size();
        if (ii > this.capacity) {
            ii = this.capacity;
        }
        byte[] byteTotal = new byte[5];

        for (int i = 0; i < ii; i += 1) {

            for (int j = first; j <= last; j += 1) {
                byteTotal[i] += blank[j];
            }

            if ((byteTotal[i] & bByte[i]) != bByte[i]) {
                bByte[i] = (byte) (byteTotal[i] & bByte[i]);
                pruned = true;
            }
        }

        // Is any allele still set?
        boolean flag = false;
        for (int i = 0; i < bByte.length; i += 1) {
            if (bByte[i] > 0) {
                flag = true;
                i = bByte.length;
            }
        }

        if (!flag) {
            this.bytes = new byte[length];

            for (int i = 0; i < length; i += 1) {
                this.bytes[i] = 0;
            }

            this.setBytes(this.bytes);
            return true;
        }

        // Restore alleles to sorted order
        bByte = sortDescending(bByte);

        // Check consistency of alleles
        int[][] candidate = new int[range.size()][this.capacity];

        for (int i = 0; i < range.size(); i += 1) {

            for (int j = 0; j < this.capacity; j += 1) {

                candidate[i][j] = 0;

                if ((byteRange[i] & bByte[j]) != 0) {
                    candidate[i][j] = 1;
                }
            }
        }

        // Remove rows of zeros from Cision Matrix
        int sum = 0;
        for (int i = 0; i < candidate.length; i += 1) {

            sum = 0;
            for (int j = 0; j < candidate[0].length; j += 1) {
                sum += candidate[i][j];
            }

            if (sum == 0) {
                candidate = this.removeRow(candidate, i);
                i -= 1;
            }
        }

        // Count bytes actually being used
        int j = 0;
        for (int i = 0; i < bByte.length; i += 1) {
            if (bByte[i] > 0) {
                j += 1;
            }
        }

        // See if cision matrix is 'solvable'
        boolean remove = !this.isCoverable(candidate, j);

        // If the matrix is not coverable then reduce the array of alleles
        if (remove) {

            aByte = this.reduce (range, markMask, bByte);

            // Flag any change in the alleles
            for (int i = 0; i < this.bytes.length; i += 1) {
                if (this.bytes[i] != aByte[i]) {
                    pruned = true;
                    i = this.bytes.length;
                }
            }

            this.setBytes(aByte);

        } else {
            if (pruned) {
                this.bytes = new byte[j];
                this.byteCount = j;

                for (int i = 0; i < j; i += 1) {
                    this.bytes[i] = bByte[i];
                }
            }
        }

        return pruned;
    }


    /**
     * clearValue - Not used in this kind of gene
     * @param markMask
     */
    public void clearValue(long markMask) {
    }


    /**
     * Access private type identifier
     * @return static int from this kind of state
     */
    public int getVersion() {
        return typeId;
    }


    /**
     * Copy incoming state to this state
     * (Assume gene is of the same kind, not verified)
     * @param other a State of the same kind as this class
     */
    public void copyFrom(State other) {
        typeId = ((ArrayGene)other).getVersion();

        this.longCount = ((ArrayGene)other).longCount;
        this.byteCount = ((ArrayGene)other).byteCount;

        this.longs = new long[this.longCount];

        for (int i = 0; i < this.longCount; i += 1) {
            this.longs[i] = ((ArrayGene)other).longs[i];
        }

        this.bytes = new byte[this.byteCount];

        for (int i = 0; i < this.byteCount; i += 1) {
            this.bytes[i] = ((ArrayGene)other).bytes[i];
        }
    }


    /**
     * sameAs
     * @param other a State of the same kind as this class
     * @return boolean true if internal state matches incoming state exactly
     */
    public boolean sameAs(State other) {
        boolean result = false;

        if (typeId == ((ArrayGene)other).getVersion() &&
                this.longCount == ((ArrayGene)other).longCount &&
                this.byteCount == ((ArrayGene)other).byteCount &&
                this.longs.length == ((ArrayGene)other).longs.length &&
                this.bytes.length == ((ArrayGene)other).bytes.length) {

            result = true;

            for (int i = 0; i < this.longCount; i += 1) {
                if (this.longs[i] != ((ArrayGene)other).longs[i]) {
                    return false;
                }
            }

            for (int i = 0; i < this.byteCount; i += 1) {
                if (this.bytes[i] != ((ArrayGene)other).bytes[i]) {
                    return false;
                }
            }
        }

        return result;
    }

    public void setLongCount(int aCount) {
        this.longCount = aCount;
    }

    public void setByteCount(int aCount) {
        this.byteCount = aCount;
    }

    public void setLongs(long[] aLongs) {
        this.longCount = aLongs.length;
        this.longs = new long[this.longCount];

        for (int i = 0; i < this.longCount; i += 1) {
            this.longs[i] = aLongs[i];
        }
    }

    public void setBytes(byte[] aBytes) {
        this.byteCount = aBytes.length;
        this.bytes = new byte[this.byteCount];

        for (int i = 0; i < this.byteCount; i += 1) {
            this.bytes[i] = aBytes[i];
        }
    }

    public int getLongCount() {
        return this.longCount;
    }

    public int getByteCount() {
        return this.byteCount;
    }

    public long[] getLongs() {
        return this.longs;
    }

    public byte[] getBytes() {
        return this.bytes;
    }





    // ================================================================================================================================================================================================================================================================================================================================================================================================================================
    //
    // Private methods to support pruneCandidates


    /**
     * shiftOut
     *
     * @param mark mark spot
     * @return long the mark shifted right by 9 bits
     */
    private long shiftOut(long mark) {

        return mark >> 9;
    }


    /**
     * countBits
     *
     * @param mark spot
     * @return integer count of bits in word above the lowest 9
     */
    private int countBits(long mark) {

        // Scrap counter
        int count = 0;

        for (int i = 0; i < 54; i += 1) {
            long test = 1L << (i + 9);
            test = test & mark;
            if (test != 0) {
               count += 1;
            }
        }

        return count;
    }


    /**
     * rangeOf
     *
     * @param markA - markMask
     * @param markB - rangeMask
     * @return minimum range of markA that markB must be from
     */
    private int[] rangeOf(long markA, long markB) {

        // Shift B up by 9 bits before counting
        markB = markB << 9;

        // Get count of bits in each mask
        int countB = this.countBits(markB);
        int countA = this.countBits(markA);

        int[] result = new int[2];

        // Defaults
        int m = 0;
        int n = 5;

        int j = countA - countB;

        if (j < 5) {
            m = 5 - j;
        }

        if (countB < 5) {
            n = countB;
        }

        result[0] = m;
        result[1] = n;

        return result;
    }


    /**
     * buildMask
     *
     * @param fromRow
     * @param toRow
     * @return byte bitmap of equivalent pow 2s
     */
    private byte buildMask(int fromRow, int toRow) {

        // Combine the bits
        int result = 0;

        for (int i = fromRow; i <= toRow; i += 1) {
            result |= (int) Math.pow(2, i);
        }

        // Convert
        return (byte) result;
    }


    /**
     * reduce
     *
     * @return byte[] less one member.
     */
    private byte[] reduce(Vector range, long markMask, byte[] aByte) {


        // Current allele count
        int length = this.bytes.length;
        byte[] blank = {1, 2, 4, 8, 16, 32};
        int pass = 0;

        int[][] candidate;
        int used;

        // Keep removing alleles until the matrix is coverable or no allele is left
        do {

            aByte = sortDescending(aByte);

            // Look for first non-blank entry in blank array
            int[] x = new int[5];

            for (int i = 0; i < x.length; i += 1) {
                for (int j = 0; j < blank.length; j += 1) {
                    if ((aByte[i] & blank[j]) != 0) {
                        x[i] = j;
                        j = blank.length;
                    }
                }
            }

            // Find the entry with the highest index
            int n = x[0];
            int s = 0;

            for (int i = 1; i < x.length; i += 1) {
                if (n < x[i]) {
                    n = x[i];
                    s = i;
                }
            }

            // Remove this byte from aByte
            aByte[s] = 0;

            // Copy to an array of the right size
            byte[] cByte = new byte[aByte.length];

            for (int i = 0; i < aByte.length; i += 1) {
                cByte[i] = aByte[i];
            }

            // Sort descending
            cByte = sortDescending(cByte);

            // Make masks to select the cells in each row
            int[][] loop = new int[range.size()][2];
            byte[] byteRange = new byte[range.size()];

            for (int i = 0; i < range.size(); i += 1) {
                loop[i] = this.rangeOf(markMask, ((Long) range.elementAt(i)).longValue());
                byteRange[i] = this.buildMask(loop[i][0], loop[i][1]);
            }

            // Check consistency of alleles
            candidate = new int[range.size()][this.capacity];

            for (int i = 0; i < range.size(); i += 1) {

                for (int j = 0; j < cByte.length; j += 1) {

                    candidate[i][j] = 0;

                    if ((byteRange[i] & cByte[j]) != 0) {
                        candidate[i][j] = 1;
                    }
                }
            }

            // Remove rows of zeros from CisionMatrix
            for (int i = 0; i < candidate.length; i += 1) {

                int sum = 0;
                for (int j = 0; j < candidate[0].length; j += 1) {
                    sum += candidate[i][j];
                }

                if (sum == 0) {
                    candidate = this.removeRow(candidate, i);
                    i -= 1;
                }
            }

            // Count bytes actually being used
            used = 0;
            for (int i = 0; i < cByte.length; i += 1) {
                if (cByte[i] > 0) {
                    used += 1;
                }
            }

            // See if cision matrix is 'solvable'
        } while (!isCoverable(candidate, used) & used > 0);

        return aByte;
    }


    /**
     * removeRow
     *
     * @param cision - two dim array
     * @param row    to be deleted
     * @return new two dim array with specified row removed.
     */
    private int[][] removeRow(int[][] cision, int row) {

        int[][] aCision = new int[cision.length - 1][cision[0].length];
        int a = 0;
        int b = 0;

        // Copy array wihout row specified
        for (int i = 0; i < cision.length; i += 1) {

            if (i == row) {
                i += 1;
            }

            for (int j = 0; j < cision[0].length; j += 1) {
                if (i < cision.length) {
                    aCision[a][j] = cision[i][j];
                }
            }

            a += 1;
        }

        return aCision;
    }


    /**
     * isCoverable
     *
     * @param cision - two dim array
     * @param columns in the cision matrix
     * @return boolean true if matrix is to be reclassed solvable
     */
    private boolean isCoverable(int[][] cision, int columns) {

        // Store results of testing
        boolean result = false;

        // Pad to a five by five array
        if (cision.length < 5) {

            int[][] cCision = new int[5][5];

            for (int i = 0; i < cision.length; i += 1) {
                for (int j = 0; j < cision[0].length; j += 1) {
                    cCision[i][j] = cision[i][j];
                }
            }

            cision = cCision;
        }

        for (int i = 0; i < cision.length; i += 1) {

            for (int j = columns; j < cision[0].length; j += 1) {
                cision[i][j] = 1;
            }
        }

        // See if this matrix is solvable
        for (int i = 0; i < 5; i += 1) {


            if (cision[0][i] != 0) {

                int[][] bCision = this.removeRowColumn(cision, 0, i);

                if (bCision.length > 0) {
                    for (int j = 0; j < bCision[0].length; j += 1) {

                        if (bCision[0][j] != 0) {

                            int[][] cCision = this.removeRowColumn(bCision, 0, j);

                            if (cCision.length > 0) {
                                for (int k = 0; k < cCision[0].length; k += 1) {

                                    if (cCision[0][k] != 0) {

                                        int[][] dCision = this.removeRowColumn(cCision, 0, k);

                                        if (dCision.length > 0) {
                                            for (int m = 0; m < dCision[0].length; m += 1) {

                                                if (dCision[0][m] != 0) {

                                                    int[][] eCision = this.removeRowColumn(dCision, 0, m);

                                                    for (int n = 0; n < eCision.length; n += 1) {
                                                        if (eCision[n][0] != 0) {
                                                            return true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }


    /**
     * removeRowColumn
     *
     * @param cision - two dim array
     * @param row    to delete
     * @param column to delete
     * @return new two dim array with specified row & column removed, and any rows of 0s removed.
     */
    private int[][] removeRowColumn(int[][] cision, int row, int col) {

        int[][] aCision = new int[cision.length - 1][cision[0].length - 1];
        int a = 0;
        int b = 0;

        // Copy array wihout row specified
        for (int i = 0; i < cision.length; i += 1) {

            if (i == row) {
                i += 1;
            }

            for (int j = 0; j < cision[0].length; j += 1) {

                if (j == col) {
                    j += 1;
                }

                if (i < cision.length && j < cision[0].length) {
                    aCision[a][b] = cision[i][j];
                    b += 1;
                }
            }

            a += 1;
            b = 0;
        }

        // Remove rows of zeros
        for (int i = 0; i < aCision.length; i += 1) {

            int sum = 0;
            for (int j = 0; j < aCision[0].length; j += 1) {
                sum += aCision[i][j];
            }

            if (sum == 0) {
                aCision = this.removeRow(aCision, i);
                i -= 1;
            }
        }
        return aCision;
    }


    /**
     * sortDescending
     *
     * @param aByte array of bytes
     * @return array of bytes ordered descending (sorted in place)
     */
    private byte[] sortDescending(byte[] aByte) {

        int j = 0;

        for (int i = 1; i < aByte.length; i += 1) {

            for (j = 0; j < aByte.length - 1; j += 1) {

                if (aByte[j] < aByte[j + 1]) {

                    byte x = aByte[j];
                    aByte[j] = aByte[j + 1];
                    aByte[j + 1] = x;
                }
            }
        }

        return aByte;
    }


    // ================================================================================================================================================================================================================================================================================================================================================================================================================================
    //
    //  Return a simple xor of the incoming string


    private static String xorString (String aString) {

        char[] c;
        char i;

        c = aString.toCharArray();
        int x = c.length;
        int y;

        for (int j = 0; j < x; j += 1) {

            // Get references to current chars

            i = c[j];

            switch (j % 5) {
                case 0 :
                    y = 90;
                    break;
                case 1 :
                    y = 5;
                    break;
                case 2 :
                    y = 50;
                    break;
                case 3 :
                    y = 115;
                    break;
                default :
                    y = 115;
                    break;
            }

            // Store result

            c[j] = (char) (i ^ y);
        }

        return new String (c);
    }
}
