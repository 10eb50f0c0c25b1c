/*
 * Keeps a set of bit positions both as a long mask and as a Vector of Integer positions. Each
 * constructor fills both from one input; isSet reads only the mask, while count reads only the
 * Vector.
 */
package app.db;

import java.util.Vector;

public class BitMask {

    //~ Instance/static variables ..............................................

    public Vector bits = new Vector();
    public long mask = 0;

    //~ Constructors ...........................................................

    public BitMask(long newMask) {

        this.mask = newMask;

        // Scanning starts at bit 1 and stops after bit 62, so bits 0 and 63 can be set in mask but
        // are never listed; mask 6 gives bits [1, 2].
        long current = 2;

        for (int i = 1; i < 63; i++) {

            if ((current & newMask) != 0) {
                bits.addElement(new Integer(i));
            }

            current = current << 1;
        }
    }

    public BitMask(Vector newBits) {

        int count = newBits.size();

        bits.removeAllElements();

        for (int i = 0; i < count; i++) {

            int nextBit = ((Integer) newBits.get(i)).intValue();

            bits.addElement(new Integer(nextBit));

            // A repeated position is listed twice but sets one mask bit.
            mask |= (1L << nextBit);
        }
    }

    //~ Methods ................................................................

    public int count() {
        return bits.size();
    }

    public boolean isSet(int index) {
        return ((this.mask & (1L << index)) != 0);
    }
}
