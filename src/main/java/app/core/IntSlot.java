package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * IntSlot is a concrete implementation of Slot.
 * It represents a record slot that stores a single integer value
 * and implements serialization, copying, and comparison logic.
 */
public class IntSlot extends Slot {

    int value;

    public IntSlot() {

    }

    public IntSlot(int value) {
        this.value = value;
    }

    /**
     * Sets int value.
     *
     * @param level int value
     */
    public void setValue(int level) {
        value = level;
    }

    /**
     * Returns int value.
     * @return int value
     */
    public int getValue() {
        return value;
    }

    /**
     * Reads int slot data from input stream.
     * The two leading bytes are read and discarded.
     *
     * @param ois ObjectInputStream
     * @return true if successful, false on IOException
     */
    protected boolean readFrom(ObjectInputStream ois) {
        try {
            ois.readByte();
            ois.readByte();
            value = ois.readInt();
            return true;
        } catch (IOException ex) {
            System.out.println(xorDecode(""));
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Writes int slot data to output stream.
     *
     * @param oos ObjectOutputStream
     * @return true if successful, false on IOException
     */
    protected boolean writeTo(ObjectOutputStream oos) {
        try {
            oos.writeByte(new Integer(-1).byteValue());
            oos.writeByte(new Integer(-1).byteValue());
            oos.writeInt(value);
            return true;
        } catch (IOException ex) {
            System.out.println(xorDecode(""));
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Copies data from another slot.
     *
     * @param slot source slot
     */
    protected void copyFrom(Slot slot) {
        value = ((IntSlot)slot).value;
    }

    /**
     * Compares this slot with another slot.
     *
     * @param slot other slot
     * @return true if value equals, false otherwise
     */
    protected boolean sameAs(Slot slot) {
        if (value != ((IntSlot)slot).value) {
            return false;
        }
        return true;
    }

    public byte getSecondByte() {
        return new Integer(-1).byteValue();
    }

    public byte getFirstByte() {
        return new Integer(-1).byteValue();
    }

    private static String xorDecode(String data) {
        int key[] = { 79, 61, 28, 38, 63 };
        char[] chars = data.toCharArray();
        for (int i = 0, l = chars.length; i < l; i++) {
            chars[i] ^= key[i % 5];
        }
        return new String(chars);
    }
}
