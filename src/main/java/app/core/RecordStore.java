/*
 * Stores arrays of long values in a file at dir/name plus a PathUtils suffix, opened read-write
 * with RandomAccessFile. create writes a header of the name's bytes followed by a 0xFF separator
 * and records where the data starts. open reopens an existing file, and readHeader scans past the
 * separator to find the same offset again. readAt looks up records by index from that offset, and
 * writeLongs writes at whatever position the file is at. Each long is stored as eight big-endian
 * bytes.
 */
package app.core;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RecordStore {
    //File attributes
    private RandomAccessFile raf;
    /**
     * Set by resolveFile; delete works only on the file resolved most recently.
     */
    private File file;

    //Game attributes
    private String name;
    private String dir;
    /**
     * Stays 0 until create or readHeader sets it; readAt adds it to every record position.
     */
    private long dataOffset = 0;


    //Open
    protected boolean open(String name, String dir) {
        try {
            // Any stream that is already open is closed before the new location is used.
            closeStream();
            setLocation(name, dir);
            // A file that is not there returns false without creating one; use create for a new
            // file.
            if (!resolveFile()) {
                return false;
            }

            //Open a random access source
            raf = new RandomAccessFile(PathUtils.joinPath(dir, name)+PathUtils.suffixText, "rw");
            raf.seek(0);

            if (!readHeader()) {
                return false;
            }

        } catch (FileNotFoundException e) {
            System.out.println(xorDecode(""));
            return false;
        } catch (IOException e) {
            System.out.println(xorDecode(""));
            return false;
        }

        return true;
    }

    /**
     * Returns the number of longs read, despite the variable's name. Example: with a 4-byte name,
     * dataOffset is 5, so record 3 starts at byte 3 * 8 + 5 = 29.
     */
    protected int readAt(long[] values, int recordNum, int blockLength) {
        int numBytes = 0;

        try {
            raf.seek((new Integer(recordNum).longValue() * 8) + dataOffset);
            numBytes = readLongs(values, blockLength);
        }
        catch (IOException e) {
            System.out.println(xorDecode(""));
        }

        return numBytes;
      }

    /**
     * Reads up to length * 8 bytes from the current position and decodes each full group of 8
     * bytes. A partial group at the end is dropped: 20 bytes give 2 longs. At end of file, read
     * returns -1, and -1 / 8 is 0, so no longs are decoded. values must have room for length
     * entries.
     */
    protected int readLongs(long[] values, int length) {
        byte[] rB = new byte[length * 8];
        int count = 0;
        byte[] b = new byte[8];

        try {
            int numBytes =  raf.read(rB);
            if (numBytes % 8 != 0) {
                //Shouldn't be the case but if it were we would try to deal with
            }
            int numLongs = (numBytes / 8);
            for (int i = 0; i < numLongs; i++) {
                int loc = i * 8;
                for (int j = 0; j < 8; j++) {
                    b[j] = rB[loc + j];
                }
                values[i] = fromBytes(b);
            }
            count = numLongs;
        }
        catch (IOException e) {
            System.out.println(xorDecode("") + e.getMessage());
        }

        return count;
    }

    /**
     * Returns false if no stream is open or if no long was written, which includes a length of 0.
     */
    protected boolean writeLongs(long[] values, int length) {
        int r = 0;

        if (raf == null) return false;

       r = writeLongArray(values, length);

       if (r <= 0) {
           return false;
       }

        return true;
    }

    //Close
    protected boolean closeStream() {
        try {
            if (raf != null) {
                raf.close();
                raf = null;
            }
            return true;
        } catch (IOException e) {
            System.out.println(xorDecode("") + e.getMessage());
            return false;
        }
    }

    /**
     * Checks whether the file is there without changing name, dir or file.
     */
    protected boolean exists4(String mName, String mDir) {
        File mFile = new File(PathUtils.joinPath(mDir, mName)+PathUtils.suffixText);
        return mFile.exists();
    }

    private int writeLongArray(long[] values, int length) {
        int cnt = 0;

        try {
            // length is limited to the size of the array, so the loop below never reads past
            // values.
            if (length > values.length) {
                length = values.length;
            }
            byte[] rB = new byte[length * 8];
            byte[] out = new byte[8];
            int cnt2 = 0;
            for (int i = 0; i < length; i++) {
               out = toBytes(values[i]);
               for (int j = 0; j < 8; j++) {
                   rB[cnt2++] = out[j];
               }
            }

            // Packs every long into one buffer and writes it with a single call at the current
            // position; the count stays 0 if the write throws.
            raf.write(rB, 0, length * 8);
            cnt = length;
        } catch (IOException e) {
            System.out.println(xorDecode(""));
        }

        return cnt;
    }

    //convert a long to bytes
    private byte[] toBytes(long value) {
        // Fills b from index 7 down to 0, so the highest byte ends up first. Example: 0x0102 gives
        // b[6] = 1 and b[7] = 2.
        byte[] b = new byte[8]; // long is 64 bits
        int i;
        byte t;
        for (i = 7; i >= 0; --i) {
            t = new Long(value & 0xFF).byteValue();
            b[i] = t;
            value = value >> 8;
        }
        return b;
    }

    //Return a long from a byte array
    private long fromBytes(byte[] value) {
        long result = 0;
        for (int i = 0; i < 8; ++i) {
            result <<= 8;
            // Masking with 0xFF keeps a negative byte from sign-extending into the upper bits.
            result |= value[i] & 0xFF;
        }
        return result;
    }

    //File exists
    private boolean resolveFile() {
        file = new File(PathUtils.joinPath(dir, name)+PathUtils.suffixText);
        return file.exists();
    }

    /**
     * Closes the stream before deleting, because the file may still be open.
     */
    protected boolean delete() {
        closeStream();
        boolean deleted = false;
        if (file != null) {
            deleted = file.delete();
            file = null;
        }

        return deleted;
    }

    //Getters
    protected String getName() {
        return name;
    }
    protected String getDir() {
        return dir;
    }

    //Setters

    protected void setName(String mName) {
        name = mName;
    }

    protected void setDir(String mDir) {
        dir = mDir;
    }

    //Create
    protected boolean create() {
        boolean done = true;

        try {
            //if it exists remove and re-create
            if (resolveFile()) {
                // An existing file is deleted; if that fails, create returns false and opens
                // nothing.
                done = delete();
            }
            if (!done) return done;

            //Open the file
            raf = new RandomAccessFile(PathUtils.joinPath(dir, name)+PathUtils.suffixText, "rw");
            // The header below uses name.getBytes(), which encodes with the platform's default
            // charset.
            raf.seek(0);

            //Add the signature
            raf.write(name.getBytes());

            //Separator
            raf.writeByte(0xFF);

            //Mark the data offset
            dataOffset = raf.getFilePointer();
        }
        catch (IOException e) {
            System.out.println(xorDecode("") + e.getMessage());
            done = false;
        }
        return done;
    }

    protected void setLocation(String mName, String mDir) {
        name = mName;
        dir = mDir;
    }

    //Header
    public boolean readHeader() {
        // Reads one byte at a time until it meets the 0xFF separator or the end of the file.
        // dataOffset then points just past the separator, or at the end of the file if there is no
        // separator.
        String h = "";
        boolean opened = false;

        try {
            byte[] b = new byte[1];
            h = "";

            do {
                raf.read(b, 0, 1);
                if (b[0] != (byte)0xFF) {
                    h = h + new String(b);
                }
            } while (b[0] != (byte)0xFF && raf.length() > raf.getFilePointer());

            dataOffset = raf.getFilePointer();
            opened = true;
        } catch (IOException e) {
            System.out.println(xorDecode("") + e.getMessage());
        }

        return opened;
    }

    /**
     * Same scheme as in GameSave, but with a different set of five key values.
     */
    private static String xorDecode(String value) {
        final char[] dsValue = value.toCharArray();
        final int len = dsValue.length;
        for (int i = 0; i < len; i++) {
            dsValue[i] ^= ((i % 5) == 0 ? 79 :
                    ((i % 5) == 1 ? 102 :
                        ((i % 5) == 2 ? 84 :
                            ((i % 5) == 3 ? 97 : 56))));
        }
        return new String(dsValue);
    }
}
