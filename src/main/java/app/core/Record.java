/*
 * Pairs a timestamp with a one-byte code, compares and copies the two fields, and reads or writes
 * itself on object streams as a long followed by a byte.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Record {
    private long timestamp;
    private byte code;

    /**
     * Leaves timestamp and code at 0.
     */
    public Record() {
    }

    public Record(long timestamp, byte state) {
        this.timestamp = timestamp;
        this.code = state;
    }

    public void setTimestamp(long value) {
        timestamp = value;
    }

    public void setCode(byte b) {
        code = b;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public byte getCode() {
        return code;
    }

    public void copyFrom(Record other) {
        timestamp = other.timestamp;
        code = other.code;
    }

    public boolean sameAs(Record other) {
        if (timestamp == other.timestamp && code == other.code) return true;
        return false;
    }

    /**
     * Must read in the same order writeTo writes; if the byte read fails, timestamp has already
     * been replaced. After any IOException it prints the stack trace and returns false.
     */
    protected boolean readFrom(ObjectInputStream ois) {
        try {
            timestamp = ois.readLong();
            code = ois.readByte();
            return true;
        } catch (IOException ioe) {
            System.out.println(decodeText(""));
            ioe.printStackTrace();
            return false;
        }
    }

    /**
     * Writes the long first, then the byte; false means the stream failed and may hold only part
     * of the record.
     */
    protected boolean writeTo(ObjectOutputStream oos) {
        try {
            oos.writeLong(timestamp);
            oos.writeByte(code);
            return true;
        } catch (IOException ioe) {
            System.out.println(decodeText(""));
            ioe.printStackTrace();
            return false;
        }
    }

    private static String decodeText(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0: key = 0x4f; break;
                case 1: key = 0x7; break;
                case 2: key = 0x35; break;
                case 3: key = 0x1c; break;
                default: key = 0xe; break;
            }
            chars[i] = (char)(c ^ key);
        }
        return new String(chars);
    }
}
