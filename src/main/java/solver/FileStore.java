/*
 * Manages one random-access file, named by joining the base directory and key and appending
 * AppConfig.appName. The file starts with the key's bytes plus a -1 marker byte, then holds 8-byte
 * values addressed by index. The constructor checks the header of an existing file; reads seek to
 * headerEnd plus index times 8, and writes go at the current pointer. writePos doubles as a flag:
 * while it is 0, the next write recreates the file, and reads or writes move it forward.
 */
package solver;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileStore {

    //~ Instance/static variables ..............................................

    File file;
    RandomAccessFile raf;
    /**
     * Byte offset of the first value, just past the -1 marker; it stays 0 until verifyKey or
     * createFile sets it.
     */
    long headerEnd = 0;
    long writePos = 0;
    private String baseDir;
    private String key;
    /**
     * Decodes the 8-byte groups read by readEncodedLongs.
     */
    private BitCounter codec = new BitCounter();
    String suffix = AppConfig.appName;

    //~ Constructors ...........................................................

    public FileStore(String newKey, String newDir) {

        key = newKey;
        baseDir = newDir;

        // Only an existing file is checked. The result of verifyKey is discarded, but the call
        // leaves the file open and headerEnd set.
        if (fileExists()) {
            verifyKey();
        }
    }

    //~ Methods ................................................................

    public boolean fileExists() {

        //Try and open the file for reading in order to determine if it exists:
        file = null;
        file = new File(new StringBuffer().append(AppConfig.joinPath(baseDir,
                key)).append(suffix).toString());

        return file.exists();
    }

    public boolean verifyKey() {

        //Read the key in the file header and verify its integrity:
        try {

            //Open the file for reading:
            openFile();

            String newKey = "";
            byte[] buff = new byte[1];

            do {
                // Reads one byte at a time; the loop ends at the -1 marker or when the pointer
                // reaches the file length.
                raf.read(buff, 0, 1);

                if (buff[0] != -1) {
                    newKey = new StringBuffer().append(newKey).append(new String(
                            buff)).toString();
                }
            } while ((buff[0] != -1) && (raf.length() > raf.getFilePointer()));

            // Points just past the marker; for example, a three-byte key gives 4.
            headerEnd = raf.getFilePointer();

            // Case is ignored, so a header of ABC matches the key abc.
            if (newKey.equalsIgnoreCase(key)) {
                return true;
            } else {
                return false;
            }
        } catch (IOException ex) {
            System.out.println(new StringBuffer().append(unscramble(
                    "")).append(ex.getMessage()).toString());

            return false;
        }
    }

    public int readLongs(long[] buffer, int start, int count) {

        //Read a specified number of longs from a file:
        int index = 0;
        long offset = new Integer(start).longValue();

        try {
            // For example, start 2 with headerEnd 4 seeks to byte 20.
            raf.seek((offset * 8) + headerEnd);
            writePos = raf.getFilePointer();
        } catch (IOException ex) {
            System.out.println(new StringBuffer().append(unscramble(
                    "")).append(ex.getMessage()).toString());

            return 0;
        }

        while (index < count) {

            try {
                // Stops early when fewer than 8 bytes remain and returns how many longs were
                // filled; readLong decodes big-endian.
                if (raf.length() >= (writePos + 8)) {
                    buffer[index] = raf.readLong();
                    writePos = raf.getFilePointer();
                    index += 1;
                } else {
                    writePos = raf.getFilePointer();

                    return index;
                }
            } catch (EOFException ex) {
                System.out.println(new StringBuffer().append(unscramble(
                        "")).append(ex.getMessage()).toString());
                System.out.print(new StringBuffer().append(unscramble(
                        "")).append(count).toString());
                System.out.print(new StringBuffer().append(unscramble(
                        "")).append(index).toString());

                return index;
            } catch (IOException ex) {
                System.out.println(new StringBuffer().append(unscramble(
                        "")).append(ex.getMessage()).toString());

                return index;
            }
        }

        // Every requested value was read.
        return count;
    }

    public int readEncodedLongs(long[] buffer, int start, int count) {

        //Read a specified number of longs from a file:
        byte[] buffer1, buffer2;

        // One read call fetches up to count values at once and may return fewer bytes than asked.
        buffer1 = new byte[count * 8];
        buffer2 = new byte[8];

        long offset = new Integer(start).longValue();

        try {
            raf.seek((offset * 8) + headerEnd);
            writePos = raf.getFilePointer();

            //read the longs from a file:
            int i1 = raf.read(buffer1);

            if ((i1 % 8) != 0) {}

            // A trailing partial value is ignored. At end of file, read returns -1, which divides
            // to 0, so nothing is decoded.
            int endIndex = i1 / 8;

            for (int i = 0; i < endIndex; i++) {

                int src = i * 8;

                int chars = 8;

                for (int j = 0; j < chars; j++) {
                    buffer2[j] = buffer1[src + j];
                }

                // Each group is copied into the reused 8-byte buffer before decoding, so codec
                // sees one value at a time.
                buffer[i] = codec.fromBytes(buffer2);
            }

            return i1 / 8;
        } catch (IOException ex) {
            System.out.println(new StringBuffer().append(unscramble(
                    "")).append(ex.getMessage()).toString());

            return 0;
        }
    }

    public boolean writeLongs(long[] buffer, int count) {

        //Write longs to a prepared file stream:
        if (writePos == 0) {
            // A zero writePos, as after construction or verifyKey, deletes any file fileExists
            // located, reopens the path and rewrites the header.
            createFile();
        }

        try {
            // Clamping keeps the loop within the array.
            if (count > buffer.length) {
                count = buffer.length;
            }

            for (int i = 0; i < count; i++) {
                raf.writeLong(buffer[i]);
                writePos = raf.getFilePointer();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Returns true even when an IOException was caught.
        return true;
    }

    public boolean writeBytes(byte[] buffer, int bytes) {

        //Write byte array to a prepared file stream:
        if (writePos == 0) {
            createFile();
        }

        try {
            if (bytes > buffer.length) {
                bytes = buffer.length;
            }

            // bytes counts 8-byte values, not bytes: a value of 3 writes 24 bytes from the start
            // of buffer.
            raf.write(buffer, 0, bytes * 8);
            writePos = raf.getFilePointer();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return true;
    }

    public boolean createFile() {

        //Prepare a file stream for use:
        try {

            //Create a new file to mount the file stream:
            deleteFile();

            //Mount the base file:
            raf = new RandomAccessFile(new StringBuffer().append(AppConfig
                    .joinPath(baseDir, key)).append(suffix).toString(),
                                       "rw");

            //Write the key to the file as a header record:
            raf.seek(0);
            // Key bytes use the platform default charset; the -1 byte marks the header end that
            // verifyKey looks for.
            raf.write(key.getBytes());
            raf.writeByte(-1);
            headerEnd = raf.getFilePointer();

            return true;
        } catch (IOException ex) {
            System.out.println(new StringBuffer().append(unscramble(
                    "")).append(ex.getMessage()).toString());

            return false;
        }
    }

    public void closeFile() {

        //Close an open file stream:
        try {
            // Nulling raf makes repeat calls do nothing.
            if (raf != null) {
                raf.close();
                raf = null;
            }
        } catch (IOException ex) {
            System.out.println(new StringBuffer().append(unscramble(
                    "")).append(ex.getMessage()).toString());
        }
    }

    public void openFile() {

        //Open an existing file stream:
        try {

            //Close any existing file stream:
            closeFile();

            //Open the file for use:
            if (fileExists()) {
                // When the file is missing, raf stays null.
                raf = new RandomAccessFile(file, "rw");
                raf.seek(0);
            }
        } catch (IOException ex) {
            System.out.println(new StringBuffer().append(unscramble(
                    "")).append(ex.getMessage()).toString());
        }
    }

    public boolean deleteFile() {

        //Delete the current file if it exists:
        if (file != null) {
            closeFile();

            // file is whatever path fileExists last built; delete returns false if nothing was
            // removed.
            return file.delete();
        }

        // With no path recorded there is nothing to delete, which counts as success.
        return true;
    }

    private static String unscramble(String data) {

        int[] salt = {
                8, 11, 44, 114, 63};
        char[] chars = data.toCharArray();
        int length = chars.length;
        int offset = 0;

        for (int i = 0; i < length; i++) {
            // The salt index cycles through five values, so the sixth char reuses the first;
            // applying this twice returns the input.
            chars[i] = (char) (chars[i] ^ salt[offset++ % 5]);
        }

        return new String(chars);
    }
}
