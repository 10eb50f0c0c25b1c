package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * ByteSlot is a concrete implementation of Slot.
 * It represents a record slot that stores two byte values
 * (first, second) along with an integer `count`.
 *
 * ByteSlot supports serialization, copying, and equality comparison.
 */
public class ByteSlot extends Slot {

    private byte first;
    private byte second;
    private int count;

    public ByteSlot() {

    }

    public ByteSlot(byte f, byte s, int c) {
        first = f;
        second = s;
        count = c;
    }

    /** @param f first byte value */
    public void setFirst(byte f) {
        first = f;
    }

    /** @param s second byte value */
    public void setSecond(byte s) {
        second = s;
    }

    /** @param c int counter value */
    public void setCount(int c) {
        count = c;
    }

    /** @return the first byte */
    public byte getFirstByte() {
        return first;
    }

    /** @return the second byte */
    public byte getSecondByte() {
        return second;
    }

    /** @return the count as integer value */
    public int getValue() {
        return count;
    }

    /**
     * Writes this slot to an ObjectOutputStream.
     * Fields are written sequentially: first, second, count.
     */
    protected boolean writeTo(ObjectOutputStream oos) {
        try {
            oos.writeByte(first);
            oos.writeByte(second);
            oos.writeInt(count);
            return true;
        } catch (IOException ex) {
            System.out.println(xorDecode(""));
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Reads this slot from an ObjectInputStream.
     */
    protected boolean readFrom(ObjectInputStream ois) {
        try {
            first = ois.readByte();
            second = ois.readByte();
            count = ois.readInt();
            return true;
        } catch (IOException ex) {
            System.out.println(xorDecode(""));
            ex.printStackTrace();
        }
        return false;
    }

    /** Copies values from another ByteSlot */
    protected void copyFrom(Slot slot) {
        first = ((ByteSlot) slot).first;
        second = ((ByteSlot) slot).second;
        count = ((ByteSlot) slot).count;
    }

    /** Checks if this ByteSlot has the same values as another */
    protected boolean sameAs(Slot slot) {
        if ((first != ((ByteSlot) slot).first)
                || (second != ((ByteSlot) slot).second)
                || (count != ((ByteSlot) slot).count)) {
            return false;
        }
        return true;
    }

    private static String xorDecode(String data) {
        int key[] = { 19, 4, 56, 113, 35 };
        char[] chars = data.toCharArray();
        for (int i = 0, l = chars.length; i < l; i++) {
            chars[i] ^= key[i % 5];
        }
        return new String(chars);
    }
}
