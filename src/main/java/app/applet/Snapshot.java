/*
 * Holds a list of long values plus a fixed table of seven int pairs, and serialises them through
 * object streams. The values array starts with capacity slots (10) and is replaced by one of
 * exactly size slots when more are needed. writeTo picks the header from the size, CODE_13+2 up to
 * capacity and CODE_16+2 above it, then writes the size, every value slot and the 14 pair ints.
 * readFrom starts at the size, so the header must already be gone from the stream.
 */
package app.applet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Arrays;

public class Snapshot
{
    /**
     * Reset from the size by the constructors and by writeTo, so a value from setHeader lasts only
     * until the next writeTo.
     */
    int header = 0;
    // The number of long values that are populated.
    public int size = 0;
    /**
     * Threshold for both the header choice and the resize in readFrom.
     */
    int capacity = 10;
    public long[] values = new long[capacity];
    // A two dimensional list of pairs of integers.
    public int[][] pairs = new int[7][2];
    // The header argument is not used; the header is derived from the size.
    // params must hold 7 pairs of integers.
   
    public Snapshot( int head, int siz, long[] feat, int[][] params  )
    {
        // feat must hold at least siz entries, and slots from siz onward are zeroed. Example: siz
        // 12 makes a 12-slot array with header CODE_16+2, while siz 4 keeps 10 slots, 6 of them
        // zero, with header CODE_13+2.
        size = siz;
        if ( size > values.length ) {
            values = null;
            values = new long[size];
            header = AppletSupport.CODE_16+2;
        } else {
            header = AppletSupport.CODE_13+2;
        }
        for (int i=0; i < values.length; i++) {
            if ( i < size ) {
                values[i] = feat [ i ];
            } else {
                values[i] = 0;
            }
        }
        for (int i=0; i < pairs.length; i++) {
            for (int j=0; j < 2; j++) {
                pairs[i][j]= params[i][j];
            }
        }
    }

    public Snapshot()
    {
        header = AppletSupport.CODE_13+2;
        size = 0;
        for (int i=0; i < values.length; i++) {
            values[i] = 0;
        }
        for (int i=0; i < pairs.length; i++) {
            for (int j=0; j < 2; j++) {
                pairs[i][j]= 0;
            }
        }
    }

    int getHeader() {
        return header;
    }
   
    void setHeader( int hd ) {
        header = hd;
    }

    public int getSize() {
        return size;
    }
   
    void setSize( int sz ) {
        size = sz;
    }
   
    /**
     * Returns a copy of every slot, including the zero padding beyond size.
     */
    protected long[] copyValues() {
        long[] copyL = new long[values.length];
        for(int i = 0; i < values.length; i++) {
            copyL[i] = values[i];
        }
        return copyL;
    }
   
    /**
     * Deep copy, so changing the returned rows leaves pairs untouched.
     */
    protected int[][] copyPairs() {
        int[][] copyLongs = new int[7][2];
        for (int j=0; j < pairs.length; j++) {
            for (int k=0; k< 2; k++) {
                copyLongs[j][k] = pairs[j][k];
            }
        }
        return copyLongs;
    }
   
    /**
     * A negative count is rejected before size changes. Every IOException is only printed, so a
     * failed read can leave size, values and pairs partly updated.
     */
    protected void readFrom(ObjectInputStream in)
    {
        try {
            int count = in.readInt();
            if ( count < 0 ) {
                throw new StreamCorruptedException("Invalid size: " + count);
            }
            size = count;
            if ( size > capacity ) { // Resize when size is a number greater than what is reserved
                values = readLongs(in, size);
            } else {
                // Counts up to capacity read the whole current array, which matches the padded
                // layout that writeTo writes.
                for (int i=0; i < values.length; i++) {
                    values[i] = in.readLong();
                }
            }
            // The seven pairs follow the values as 14 ints, row by row.
            for (int i=0; i< pairs.length; i++) {
                for (int j=0; j< 2; j++) {
                    pairs[i][j] = in.readInt();
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Reads count longs, growing the array only as the values arrive.
    private static long[] readLongs(ObjectInputStream in, int count) throws IOException {
        // Grows from at most 1024 slots by doubling, capped at count, so a large count on a short
        // stream hits end of stream before a huge array is allocated. Example: count 1500 grows
        // 1024, then 1500.
        long[] result = new long[Math.min(count, 1024)];
        for (int i = 0; i < count; i++) {
            if (i == result.length) {
                result = Arrays.copyOf(result, (int) Math.min((long) count, 2L * result.length));
            }
            result[i] = in.readLong();
        }
        return result;
    }

    protected void writeTo(ObjectOutputStream out)
    { try {
            if ( size <= capacity ) {// This is where it checks if the size is bigger than what is reserved.
                header = AppletSupport.CODE_13+2;
            } else {
                header = AppletSupport.CODE_16+2;
            }
            out.writeInt(header);
            out.writeInt(size);
            // Writes all slots rather than only size of them, so the number of longs on disk
            // equals the array length.
            for (int i=0; i < values.length; i++) {
                out.writeLong(values[i]);                
            }
            for (int i=0; i< pairs.length; i++) {
                for (int j=0; j< 2; j++) {
                    out.writeInt(pairs[i][j]);
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
   
}
