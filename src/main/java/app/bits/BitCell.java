package app.bits;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Block 700/1700: the limit flags, a mask of the counts that the most
 *  frequent nibble level may reach, as block 300 decodes them from a row.
 */
public class BitCell extends AbstractState {
    private int kind = -1;
    private int flags = 0;
    private int level = 0;

    public BitCell(int kind) { this.kind = kind; }

    public byte getFlags() { return (byte) flags; }

    /** Clears the flags of the given cell that the row does not allow,
     *  copying the result into this cell when save is set.
     */
    boolean loadChecked(boolean save, byte[] row, AbstractState abs) {
        BitCell cell = (BitCell) abs;
        int kept = cell.flags & new Block(Constants.smallStepC).decodeMasks(row)[0];
        boolean altered = kept != cell.flags;
        cell.flags = kept;
        if (save) flags = cell.flags;
        return altered;
    }

    public boolean loadFrom(byte[] row, AbstractState abs) { return loadChecked(false, row, abs); }

    public boolean saveTo(byte[] row, AbstractState abs) { return loadChecked(true, row, abs); }

    public int getCount() { return kind; }

    public int getKind() { return flags; }

    public int getLevel() { return level; }

    public void setCount(int flags) { this.flags = flags; }

    public void setKind(int level) { this.level = level; }

    public void copyFrom(AbstractState abs) {
        BitCell cell = (BitCell) abs;
        kind = cell.kind;
        flags = cell.flags;
        level = cell.level;
    }

    public boolean sameAs(AbstractState abs) {
        return containsState(abs) && level == ((BitCell) abs).level;
    }

    public boolean containsState(AbstractState abs) {
        if (abs == null) return false;
        BitCell cell = (BitCell) abs;
        return kind == cell.kind && flags == cell.flags;
    }

    public boolean isOrderedBefore(AbstractState abs) {
        return abs == null || ((BitCell) abs).flags == 0;
    }

    protected boolean writeState(ObjectOutputStream outStream) {
        try {
            outStream.writeInt(kind);
            outStream.writeInt(flags);
            outStream.writeInt(level);
            return true;
        } catch (IOException io) {
            System.out.println(kind + " " + io.getMessage());
        }
        return false;
    }

    protected boolean readState(ObjectInputStream inStream) {
        try {
            flags = inStream.readInt();
            level = inStream.readInt();
            return true;
        } catch (IOException io) {
            System.out.println(kind + " " + io.getMessage());
        }
        return false;
    }
}
