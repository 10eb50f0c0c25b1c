package app.bits;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Block 600/1600: for each nibble level (0..3) a mask of the counts of
 *  nibbles at that level, as block 100 decodes them from a row.
 */
public class BitPattern extends AbstractState {
    private int kind = -1;
    private byte bits[] = new byte[4];
    private int count = 0;
    private int level = 0;

    public BitPattern(int kind) { this.kind = kind; }

    public byte[] getBits() { return bits; }

    /** The count masks that the row allows, one per level. */
    public int[] expandBits(byte[] row) {
        return new Block(Constants.smallStepA).decodeMasks(row);
    }

    /** Clears the bits of the given pattern that the row does not allow,
     *  copying the result into this pattern when save is set.
     */
    boolean loadChecked(boolean save, byte[] row, AbstractState abs) {
        BitPattern pattern = (BitPattern) abs;
        int allowed[] = expandBits(row);
        boolean altered = false;
        for (int index = 0; index < pattern.bits.length; index++) {
            byte kept = (byte) (pattern.bits[index] & allowed[index]);
            if (kept != pattern.bits[index]) {
                pattern.bits[index] = kept;
                altered = true;
            }
        }
        if (save)
            for (int index = 0; index < bits.length; index++) bits[index] = pattern.bits[index];
        return altered;
    }

    public boolean loadFrom(byte[] row, AbstractState abs) { return loadChecked(false, row, abs); }

    public boolean saveTo(byte[] row, AbstractState abs) { return loadChecked(true, row, abs); }

    public int getCount() { return kind; }

    public int getKind() { return count; }

    public int getLevel() { return level; }

    public void setCount(int count) { this.count = count; }

    public void setKind(int level) { this.level = level; }

    public void copyFrom(AbstractState abs) {
        BitPattern pattern = (BitPattern) abs;
        kind = pattern.kind;
        for (int index = 0; index < bits.length; index++) bits[index] = pattern.bits[index];
        count = pattern.count;
        level = pattern.level;
    }

    public boolean sameAs(AbstractState abs) {
        if (!containsState(abs)) return false;
        BitPattern pattern = (BitPattern) abs;
        return count == pattern.count && level == pattern.level;
    }

    public boolean containsState(AbstractState abs) {
        if (abs == null) return false;
        BitPattern pattern = (BitPattern) abs;
        if (kind != pattern.kind) return false;
        for (int index = 0; index < bits.length; index++)
            if (bits[index] != pattern.bits[index]) return false;
        return true;
    }

    public boolean isOrderedBefore(AbstractState abs) {
        if (abs == null) return true;
        byte other[] = ((BitPattern) abs).getBits();
        for (int index = 0; index < other.length; index++)
            if (other[index] != 0) return false;
        return true;
    }

    protected boolean writeState(ObjectOutputStream outStream) {
        try {
            outStream.writeInt(kind);
            for (int index = 0; index < bits.length; index++) outStream.writeByte(bits[index]);
            outStream.writeInt(count);
            outStream.writeInt(level);
            return true;
        } catch (IOException io) {
            System.out.println(kind + " " + io.getMessage());
        }
        return false;
    }

    protected boolean readState(ObjectInputStream inStream) {
        try {
            for (int index = 0; index < bits.length; index++) bits[index] = inStream.readByte();
            count = inStream.readInt();
            level = inStream.readInt();
            return true;
        } catch (IOException io) {
            System.out.println(kind + " " + io.getMessage());
        }
        return false;
    }
}
