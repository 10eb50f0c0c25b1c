package app.applet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

// A journal record of longs and bytes (type BASE_OFFSET+2); the loader reads its type first.
public class BitMaskState {
    private int bitCount = 0;
    private int byteCount = 0;
    private long[] longs = new long[0];
    private byte[] bytes = new byte[0];

    public BitMaskState() {
    }

    public BitMaskState(int bitCount, int byteCount, long[] longs, byte[] bytes) {
        this.bitCount = bitCount;
        this.byteCount = byteCount;
        this.longs = new long[bitCount];
        for (int i = 0; i < bitCount; i++) {
            this.longs[i] = longs[i];
        }
        this.bytes = new byte[byteCount];
        for (int i = 0; i < byteCount; i++) {
            this.bytes[i] = bytes[i];
        }
    }

    public int getBitCount() {
        return bitCount;
    }

    public int getByteCount() {
        return byteCount;
    }

    public long[] getLongs() {
        return longs;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getVersion() {
        return AppletSupport.BASE_OFFSET + 2;
    }

    protected boolean readState(ObjectInputStream in) {
        try {
            bitCount = in.readInt();
            byteCount = in.readInt();
            longs = new long[bitCount];
            for (int i = 0; i < bitCount; i++) {
                longs[i] = in.readLong();
            }
            bytes = new byte[byteCount];
            for (int i = 0; i < byteCount; i++) {
                bytes[i] = in.readByte();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void writeState(ObjectOutputStream out) {
        try {
            out.writeInt(getVersion());
            out.writeInt(bitCount);
            out.writeInt(byteCount);
            for (int i = 0; i < bitCount; i++) {
                out.writeLong(longs[i]);
            }
            for (int i = 0; i < byteCount; i++) {
                out.writeByte(bytes[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
