/*
 * Holds a list of long values, each paired with an int in a parallel payload array, and serialises
 * both through object streams. Both arrays start with 20 slots and are replaced by arrays of
 * exactly size slots when a larger count arrives through the constructor or readFrom. writeTo
 * stamps a header from the size, CODE_14+2 for at most 20 values and CODE_15+2 above that, then
 * writes the size and every slot of both arrays. readFrom begins at the size, so the header must
 * already have been consumed from the stream.
 */
package app.applet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Arrays;

// Make it possible to have each long value associated with an int

public class LongIntSnapshot
{
    /**
     * Format code that the constructors and writeTo reset from the size, so a value from setHeader
     * lasts only until the next writeTo.
     */
    int header = 0;
    // The number of long values that are populated.
    public int size = 0;
    /**
     * Initial slot count for both arrays; resizing replaces the arrays without changing this
     * field.
     */
    public int capacity = 20;
    public long[] values = new long[capacity];
    public int[] payload = new int[capacity];
    /**
     * The head argument is overwritten below, and feat and para must hold at least siz entries.
     * Example: siz 25 gives 25-slot arrays and header CODE_15+2, while siz 5 keeps 20 slots, 15 of
     * them zeroed.
     */
    public LongIntSnapshot( int head, int siz, long[] feat, int[] para  )
    {
        header = head;
        size = siz;
        if ( size > values.length ) {
            values = null;
            values = new long[size];
            payload = null;
            payload = new int[size];
            header = AppletSupport.CODE_15+2;
        } else {
            header = AppletSupport.CODE_14+2;
        }
        for (int i=0; i < values.length; i++) {
            if ( i < size ) {
                values[i] = feat [ i ];
            } else {
                values[i] = 0;
            }
        }
        for (int i=0; i < payload.length; i++) {
            if ( i < size ) {
                payload[i] = para [ i ];
            } else {
                payload[i] = 0;
            }
        }
    }

    public LongIntSnapshot()
    {
        header = AppletSupport.CODE_14+2;
        size = 0;
        for (int i=0; i < values.length; i++) {
            values[i] = 0;
        }
        for ( int j = 0; j < payload.length; j++) {
            payload[j] = 0;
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
     * Returns a copy of every slot, including the zero padding beyond size, so callers can change
     * it without touching this object.
     */
    protected long[] copyValues() {
        long[] copyL = new long[values.length];
        for(int i = 0; i < values.length; i++) {
            copyL[i] = values[i];
        }
        return copyL;
    }
   
    protected int[] copyPayload() {
        int[] copyI = new int[payload.length];
        for (int j=0; j < payload.length; j++) {
            copyI[j] = payload[j];
        }
        return copyI;
    }
   
    /**
     * A negative count is rejected before size changes. Every IOException, including that
     * rejection or an early end of stream, is only printed, so a failed read can leave the fields
     * partly updated.
     */
    protected void readFrom(ObjectInputStream in)
    { try {
            int count = in.readInt();
            if ( count < 0 ) {
                throw new StreamCorruptedException("Invalid size: " + count);
            }
            size = count;
            if ( size > 20 ) { // Resize when size is a number greater than what is reserved
            values = readLongs(in, size);
            payload = readInts(in, size);
            } else {
                // Small lists read as many slots as the current arrays hold, which matches the
                // padded layout that writeTo emits.
                for (int i=0; i < values.length; i++) {
                    values[i] = in.readLong();
                }
                for (int i=0; i< this.payload.length; i++) {
                    payload[i] = in.readInt();
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Reads count longs, growing the array only as the values arrive.
    private static long[] readLongs(ObjectInputStream in, int count) throws IOException {
        // Starts at no more than 1024 slots and doubles as values arrive, capped at count, so a
        // large count on a short stream hits end of stream before that much memory is allocated.
        // Example: count 3000 grows 1024, then 2048, then 3000.
        long[] result = new long[Math.min(count, 1024)];
        for (int i = 0; i < count; i++) {
            if (i == result.length) {
                result = Arrays.copyOf(result, (int) Math.min((long) count, 2L * result.length));
            }
            result[i] = in.readLong();
        }
        return result;
    }

    // Reads count ints, growing the array only as the values arrive.
    private static int[] readInts(ObjectInputStream in, int count) throws IOException {
        int[] result = new int[Math.min(count, 1024)];
        for (int i = 0; i < count; i++) {
            if (i == result.length) {
                result = Arrays.copyOf(result, (int) Math.min((long) count, 2L * result.length));
            }
            result[i] = in.readInt();
        }
        return result;
    }

    protected void writeTo(ObjectOutputStream out)
    { try {
            // Uses the same 20-value threshold as the constructor to choose the header.
            if ( size <=20 ) {
                header = AppletSupport.CODE_14+2;
            } else {
                header = AppletSupport.CODE_15+2;
            }
            out.writeInt(header);
            out.writeInt(size);
            // Writes the whole array rather than just size entries, so readers get the zero
            // padding too.
            for (int i=0; i < values.length; i++) {
                out.writeLong(values[i]);                
            }
            for (int i=0; i< this.payload.length; i++) {
                out.writeInt(payload[i]);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
   
}
