/*
 * Keeps an ordered list of byte masks, held as ByteArrayState objects, and a list of integer bit
 * fields paired with them by index, plus two integer bounds, as an AbstractState. loadFrom and
 * saveTo both run loadChecked on another MaskSet. Each of its masks is ANDed with a byte field,
 * and masks that become empty or duplicate are dropped. Surplus values are then trimmed, and bits
 * outside a range taken from nibble overlap counts are cleared from each value. saveTo then
 * rebuilds this set from the narrowed one. writeState emits kind first; readState starts at the
 * counts that follow.
 */
package app.bits;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * A set of byte masks with associated values and a pair of bounds.
 */
public class MaskSet extends AbstractState {

    /**
     * kind is fixed here and no shown method changes it afterwards; the lists start empty and both
     * bounds stay 0.
     */
    public MaskSet() {
        kind = Constants.mediumStepA;
        values = new Vector();
        masks = new Vector();
    }

    /**
     * Needs everything containsState checks (kind, masks and values in order) plus equal lowBound
     * and highBound.
     */
    public boolean sameAs(AbstractState as) {
        MaskSet ms = (MaskSet) as;
        if (!containsState(as)) return false;
        if (!(lowBound == ms.lowBound && highBound == ms.highBound)) return false;
        return true;
    }

    /**
     * An ordered, index-by-index equality test. kind and both list sizes must match, each mask
     * must pass ByteArrayState.matches against the mask at the same index, and each value must be
     * numerically equal. Bounds are not compared here. Null gives false.
     */
    public boolean containsState(AbstractState as) {
        if (as == null) return false;
        MaskSet ms = (MaskSet) as;
        if (kind != ms.kind ||
                values.size() != ms.values.size() ||
                masks.size() != ms.masks.size()) return false;

        for (int i = 0; i < masks.size(); ++i)
            if (!((ByteArrayState) masks.elementAt(i)).matches(
                    (ByteArrayState) ms.masks.elementAt(i))) {
                return false;
            }

        for (int i = 0; i < values.size(); ++i)
            if (((Integer) values.elementAt(i)).intValue() !=
                    ((Integer) ms.values.elementAt(i)).intValue()) {
                return false;
            }
        return true;
    }

    public int maskCount() {
        return masks.size();
    }

    public void clearValues() {
        values.removeAllElements();
    }

    /**
     * Stores into lowBound, the field getKind returns.
     */
    public void setCount(int count_) {
        lowBound = count_;
    }

    /**
     * Stores into highBound, the field getLevel returns.
     */
    public void setKind(int level_) {
        highBound = level_;
    }

    /**
     * Make this invokation match the given one.
     */
    public void copyFrom(AbstractState as) {
        // Both lists are cleared and refilled with new Integer and ByteArrayState objects built
        // from the source's entries. kind is not copied.
        MaskSet ms = (MaskSet) as;
        int i = 0;
        values.removeAllElements();
        for (i = 0; i < ms.values.size(); ++i) {
            int n = ((Integer) ms.values.elementAt(i)).intValue();
            values.addElement(new Integer(n));
        }
        masks.removeAllElements();
        for (i = 0; i < ms.masks.size(); ++i) {
            ByteArrayState bas = new ByteArrayState(this);
            bas.copyFrom((ByteArrayState) ms.masks.elementAt(i));
            masks.addElement(bas);
        }
        lowBound = ms.lowBound;
        highBound = ms.highBound;
    }

    public int getKind() {
        return lowBound;
    }

    public int getLevel() {
        return highBound;
    }

    /**
     * Returns kind, the constructor's value, which writeState writes first.
     */
    public int getCount() {
        return kind;
    }

    /**
     * Runs loadChecked without the replace step, so the narrowing is applied to the given set.
     */
    public boolean loadFrom(byte field[], AbstractState as) {
        return loadChecked(false, field, as);
    }

    /**
     * Same narrowing; if anything was removed or altered, this set's masks and values are rebuilt
     * from the narrowed set.
     */
    public boolean saveTo(byte field[], AbstractState as) {
        return loadChecked(true, field, as);
    }

    /**
     * Narrows the masks and values of the given set against field.
     * If replace is set and anything changed, the result is copied
     * into this set. Returns whether anything changed.
     */
    protected boolean loadChecked(boolean replace,
                                  byte field[], AbstractState as) {
        // The given set's lists are modified in place whether or not replace is set.
        MaskSet ms = (MaskSet) as;
        boolean foundOne = false;
        boolean foundNonOverlap = false;
        byte eval = 0;
        byte[] combinedMask = new byte[2];
        int i = 0;
        // After a removal i is stepped back so the mask that shifted into slot i is evaluated
        // next. Only removal (result 2) sets foundOne; a mask narrowed in place (result 1) does
        // not.
        for (i = 0; i < ms.masks.size(); ++i) {
            eval = (byte) ms.evaluateMask(field, i, ms.masks);
            switch (eval) {
                // mask was narrowed
                case 1:
                    foundNonOverlap = true;
                    break;
                // mask is empty or duplicated
                case 2:
                    foundOne = true;
                    ms.masks.removeElementAt(i);
                    --i;
                    break;
                default:
                    break;
            }
            combinedMask = null;
        }

        // Values pair with masks by index, so values past the last remaining mask are removed from
        // the end backward. Example: 4 values and 2 masks removes indices 3, then 2.
        if (ms.values.size() > ms.masks.size()) {
            for (i = ms.values.size() - 1; i >= ms.masks.size(); --i) {
                ms.values.removeElementAt(i);
            }
        }

        // With no masks left, the trim above has already emptied values, so the loop below never
        // touches the null range.
        if (ms.masks.size() > 0) {
            combinedMask = combinedMask(ms.masks, field);
        }

        int tempInt = 0;
        // Each value keeps only bits whose index lies inside the combined range. A changed
        // positive value is rewritten in place; otherwise it is removed and i stepped back.
        for (i = 0; i < ms.values.size(); ++i) {
            if ((tempInt = clearOutOfRange(combinedMask,
                    ((Integer) ms.values.elementAt(i)).intValue())) !=
                    ((Integer) ms.values.elementAt(i)).intValue()) {
                foundOne = true;
                if (tempInt > 0) {
                    ms.setValue(i, tempInt);
                } else {
                    ms.values.removeElementAt(i);
                    --i;
                }
            }
        }

        if (replace & foundOne) {
            i = 0;
            masks.removeAllElements();
            values.removeAllElements();
            // Fewer than two masks, or no values, empties the source as well, so this set ends up
            // empty.
            if (ms.masks.size() < 2 || ms.values.size() == 0) {
                ms.masks.removeAllElements();
                ms.values.removeAllElements();
                foundOne = true;
            }

            // This set's lists were just cleared, so each setMask and setValue call appends in
            // order. tempInt numbers the values separately so skipped entries leave no gaps.
            for (i = 0; i < ms.masks.size(); ++i) {
                if (ms.masks.elementAt(i) == null) continue;
                setMask(i, ((ByteArrayState) ms.masks.elementAt(i)).bytes);
            }

            for (i = 0, tempInt = 0; i < ms.values.size(); ++i) {
                if (ms.values.elementAt(i) == null) continue;
                setValue(tempInt++, ((Integer) ms.values.elementAt(i)).intValue());
            }
        }
        return foundOne;
    }

    private byte[] combinedMask(Vector combine, byte[] data){
        // Builds the range {smallest match count, largest non-zero-nibble count} over all masks.
        // Example: overlap counts {3,5} and {2,4} give {2,5}. At least one mask is needed because
        // overlap[0] is read.
        byte[][] overlap = new byte[combine.size()][2];
        byte[] mask = new byte[2];
        int i = 0;
        for (i = 0; i < combine.size(); ++i) {
            overlap[i] = overlapCounts(((ByteArrayState) combine.elementAt(i)).bytes, data);
        }

        mask[0] = overlap[0][0];
        mask[1] = overlap[0][1];
        for (i = 1; i < overlap.length; ++i) {
            if (overlap[i][0] < mask[0]) mask[0] = overlap[i][0];
            if (overlap[i][1] > mask[1]) mask[1] = overlap[i][1];
        }
        return mask;
    }
    
    
    
    /**
     * Returns a bit field covering the range of the combined mask.
     */
    public int maskValue(Vector combine, byte[] data) {
        // Elements of combine are raw byte arrays, wrapped in ByteArrayState before use. Fewer
        // than two arrays give 0, as does an upper count of 0. Otherwise bits range[0] through
        // range[1] are set. Example: range {1,3} gives 2+4+8 = 14.
        int y = 0;
        Vector newV = new Vector();
        for (int i = 0; i < combine.size(); ++i) {            
            newV.addElement(new ByteArrayState(this, 
                                               ((byte[])combine.elementAt(i)))); 
        }
        if (combine.size() < 2) return 0;
        
        byte[] mask = combinedMask(newV, data);
        if (mask[1] == 0) return y;
                
        for (int i = mask[0]; i <= mask[1]; ++i)
            y += (int) Math.pow(2.0, i);   
      
        return y;
    }


    /**
     * Returns 2 if the mask is missing, empty or a duplicate,
     * 1 if it was narrowed by field, else 0.
     */
    private byte evaluateMask(byte field[], int which, Vector masks) {
        int mod = 0;
        // An index past the end counts as removal.
        if (which >= masks.size()) return 2;
        byte[] newOne = ((ByteArrayState) masks.elementAt(which)).bytes;
        int i = 0;
        // The mask's own byte array is ANDed with field, so the narrowing persists in the caller's
        // list. field must be at least as long as the mask. Example: field 0x0F and mask 0x3C
        // leave 0x0C and set mod to 1.
        for (i = 0; i < newOne.length; ++i) {
            if ((field[i] & newOne[i]) != newOne[i]) {
                mod = 1;
                newOne[i] = (byte) (field[i] & newOne[i]);
            }
        }

        int sum = 0;
        // Sums bytes as signed values; a sum of 0 marks the mask empty.
        for (i = 0; i < newOne.length; ++i) sum += (int) newOne[i];

        if (sum == 0) return 2;

        ByteArrayState bas = new ByteArrayState(this);
        // Compares the narrowed mask with every other mask byte by byte, ending the inner loop
        // early by pushing j to the end. On a match the mask being evaluated is reported and
        // removed, and the other is kept.
        for (i = 0; i < masks.size(); ++i) {
            if (i == which) continue;           
            bas = (ByteArrayState) masks.elementAt(i);
            if (bas != null){
                boolean bEqual = true;
                for (int j = 0; j < bas.bytes.length; ++j) {
                    if (bas.bytes[j] != newOne[j]) {
                        bEqual = false; 
                        j = bas.bytes.length;
                    }
                }
                if (bEqual) return 2;
            }
        }
        return (byte) mod;
        
    }

    /**
     * An existing index is replaced in place; any index at or beyond the size appends at the end.
     */
    public void setValue(int i, int val) {
        if (i < values.size()) {
            values.removeElementAt(i);
            values.insertElementAt(new Integer(val), i);
        }
        else {
            values.addElement(new Integer(val));
        }
    }

    /**
     * Zeros are skipped, so the stored list can be shorter than vals and later entries shift down.
     */
    public void setValues(int vals[]) {
        values.removeAllElements();
        int i = 0;
        for (i = 0; i < vals.length; ++i) {
            if (vals[i] == 0) continue;
            values.addElement(new Integer(vals[i]));
        }
    }

    public void setMask(int index, byte field[]) {
        if (index < masks.size()) {
            masks.removeElementAt(index);
            masks.insertElementAt(new ByteArrayState(this, field), index);
        }
        else {
            masks.addElement(new ByteArrayState(this, field));
        }
    }

    public void removeMask(int which) {
        if (which < masks.size()) masks.removeElementAt(which);
    }

    /**
     * Copies exactly the first six bytes of each mask into a new array, so every mask must hold at
     * least six bytes.
     */
    public byte[][] getMasks() {
        byte[][] retV = new byte[masks.size()][6];
        int i = 0;
        int j = 0;
        for (i = 0; i < masks.size(); ++i) {
            for (j = 0; j < 6; ++j) {
                retV[i][j] = ((ByteArrayState) masks.elementAt(i)).bytes[j];
            }
        }
        return retV;
    }

    public int[] getValues() {
        int[] values_ = new int[values.size()];
        int i = 0;
        for (i = 0; i < values.size(); ++i) {
            values_[i] = ((Integer) values.elementAt(i)).intValue();
        }
        return values_;
    }

    /**
     * Reads counts, then masks, values and both bounds, matching writeState after its leading
     * kind. Entries are appended to the current lists. On IOException it prints and returns false,
     * possibly leaving partially filled lists.
     */
    protected boolean readState(ObjectInputStream ois) {
        int i = 0;
        int j = 0;
        Object obj = null;
        try {
            int numMasks = ois.readInt();
            int numValues = ois.readInt();
            for (i = 0; i < numMasks; ++i) {
                obj = new ByteArrayState(this);
                ((ByteArrayState) obj).readState(ois);
                masks.addElement(obj);
            }
            for (i = 0; i < numValues; ++i) {
                j = ois.readInt();
                values.addElement(new Integer(j));
            }
            lowBound = ois.readInt();
            highBound = ois.readInt();
            return true;
        } catch (IOException ioe) {
            System.out.println(decodeString("") + kind +
                    decodeString("") +
                    ioe.getMessage());
            return false;
        }
    }

    protected boolean writeState(ObjectOutputStream oos) {

        try {
            // Order: kind, mask count, value count, each mask, each value, lowBound, highBound.
            oos.writeInt(kind);
            int i = 0;
            oos.writeInt(masks.size());
            oos.writeInt(values.size());
            for (i = 0; i < masks.size(); ++i)
                ((ByteArrayState) masks.elementAt(i)).writeState(oos);
            for (i = 0; i < values.size(); ++i)
                oos.writeInt(((Integer) values.elementAt(i)).intValue());
            oos.writeInt(lowBound);
            oos.writeInt(highBound);
        }
        catch (IOException ioe) {
            System.out.println(decodeString("") +
                    ioe.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Counts the nibbles of data that match current, and the
     * non-zero nibbles of current.
     */
    private byte[] overlapCounts(byte current_[], byte data_[]) {
        int i = 0;
        byte[] bit = new byte[2];
        // bitSample0 is 0x0F and bitSample1 is 0xF0. For each byte, bit[0] counts nibbles where
        // data equals current, and bit[1] counts current's non-zero nibbles. Example: current 0x30
        // with data 0x3F gives bit[0]=1 and bit[1]=1.
        int bitSample0 = (0x01 << 4) - 1;
        int bitSample1 = ((bitSample0 << 3) << 1);
        for (i = 0; i < current_.length; ++i) {
            if ((data_[i] & bitSample0) ==
                    (current_[i] & bitSample0)) {
                ++bit[0];
            }
            if ((data_[i] & bitSample1) ==
                    (current_[i] & bitSample1)) {
                ++bit[0];
            }
            if ((current_[i] & bitSample0) != 0) {
                ++bit[1];
            }
            if ((current_[i] & bitSample1) != 0) {
                ++bit[1];
            }
        }
        return bit;
    }


    private int clearOutOfRange(byte current_[], int value) {
        // Tests bits 0 through Constants.rowLength*2 inclusive and subtracts each set bit whose
        // index falls below current_[0] or above current_[1]. Example: 22 (bits 1, 2, 4) with
        // range {2,3} leaves 4. Higher bits are not examined.
        int i = 0;
        for (i = 0; i <= (Constants.rowLength * 2); ++i) {
            if ((value & (int) Math.pow(2.0, i)) != 0) {
                if (i < current_[0] || i > current_[1]) {
                    value -= (int) Math.pow(2.0, i);
                }
            }
        }
        return value;
    }

    public boolean isOrderedBefore(AbstractState as) {
        // Only the other set is examined. The result is true for null, no masks, or masks whose
        // first six bytes sum to zero as signed values, and false otherwise.
        if (as == null) return true;
        MaskSet ms = (MaskSet) as;
        byte[][] masks_ = ms.getMasks();
        if (masks_ == null || masks_.length == 0) return true;
        int i = 0, j = 0;
        int val = 0;
        for (i = 0; i < masks_.length; ++i) {
            for (j = 0; j < masks_[0].length; ++j)
                val += masks_[i][j];
        }
        if (val == 0) return true;

        return false;
    }

    /**
     * Set only by the constructor; getCount returns it.
     */
    private int kind = 0;
    /**
     * values and masks correspond by index; loadChecked trims values to the mask count.
     */
    private Vector values;
    private Vector masks;
    /**
     * Written and read by writeState and readState, compared by sameAs, and reached through the
     * setters and getters noted above.
     */
    private int lowBound = 0;
    private int highBound = 0;

    /**
     * Undoes the XOR masking of embedded strings.
     */
    private static String decodeString(String s) {
        // XORs each char with one of five keys chosen by position modulo 5, so applying it twice
        // returns the input.
        char[] chars0 = s.toCharArray();
        int limit = chars0.length;
        for (int i = 0; i < limit; ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 0x40;
                    break;
                case 1:
                    key = 0x37;
                    break;
                case 2:
                    key = 0x73;
                    break;
                case 3:
                    key = 0x23;
                    break;
                default:
                    key = 0x15;
                    break;
            }
            chars0[i] = (char) (chars0[i] ^ key);
        }
        return new String(chars0);
    }

}
