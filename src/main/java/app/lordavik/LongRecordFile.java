/*
 * Stores arrays of long values in a random-access file that begins with a header: the file's own
 * name followed by a 0xFF byte. create writes that header and open checks it with verifyHeader.
 * Both leave position at the first byte past the header, and readLongsAt uses that as the base for
 * record offsets. Values are stored as 8-byte big-endian groups by toBytes and read back by
 * fromBytes, and writes land at the current file pointer.
 */
package app.lordavik;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class LongRecordFile {

  private RandomAccessFile file;
  private File dataFile;
  private String fileName;
  private String directory;
  /**
   * Byte offset of the first long after the header; set by create and verifyHeader.
   */
  private long position = 0L;

  /**
   * Closes any file already held before switching paths. Returns false if the file is missing or
   * its header name differs from the given name.
   */
  protected boolean open(String currentGameFile, String currentDirectory) {
    try {
      close();
      setPaths(currentGameFile, currentDirectory);
      if (!locateFile())
        return false;
      file = new RandomAccessFile(Settings.joinPath(currentDirectory,
                                           currentGameFile) + Settings.message, "rw");
      file.seek(0L);
      if (verifyHeader() == false)
        return false;
      return true;
    } catch (FileNotFoundException ex) {
      System.out.println(xorText(""));
      return false;
    } catch (IOException ex) {
      System.out.println(xorText(""));
      return false;
    }
  }

  protected int readLongsAt(long[] toLoad, int recordId, int limit) {
    try {
      // The offset is recordId * 8 past the header: with a 3-byte header (a two-letter name plus
      // 0xFF), recordId 2 seeks to byte 19.
      file.seek( (new Integer(recordId).longValue() * 8L) + position);
      return readLongs(toLoad, limit);
    } catch (IOException ex) {
      System.out.println(xorText(""));
      return 0;
    }
  }

  /**
   * Reads from the current pointer into toLoad, which needs at least limit slots, and returns how
   * many whole longs were filled.
   */
  protected int readLongs(long[] toLoad, int limit) {
    byte[] longBytes = new byte[limit * 8];
    byte[] bytes = new byte[8];
    int j = 0;
    try {
      // One read may return fewer bytes than asked, and a trailing partial group is dropped by the
      // division below. At end of file read returns -1, and -1 / 8 is 0, so nothing is loaded.
      int readCount = file.read(longBytes);
      if ((readCount % 8) != 0) {
      }
      readCount = readCount / 8;
      for (int i = 0; i < readCount; i++) {
        int index = i * 8;
        for (j = 0; j < 8; j++)
          bytes[j] = longBytes[j + index];
        toLoad[i] = fromBytes(bytes);
      }
      return readCount;
    } catch (IOException ex) {
      System.out.println(xorText("") + ex.getMessage());
      return 0;
    }
  }

  /**
   * True only if at least one long was written, so a len of 0 or a closed file gives false.
   */
  protected boolean writeLongs(long[] bytes, int len) {
    int cntWritten = 0;
    if (file != null) {
      cntWritten = writeLongsBytes(bytes, len);
      if (cntWritten > 0)
        return true;
      else
        return false;
    }
    return false;
  }

  protected boolean close() {
    try {
      if (file != null) {
        file.close();
        file = null;
      }
      return true;
    } catch (IOException ex) {
      System.out.println(xorText("") + ex.getMessage());
      return false;
    }
  }

  /**
   * Checks the data file for the given name and directory without changing this object's paths or
   * open file.
   */
  protected boolean exists2(String gameFileName, String localDir) {
    File gameFile = null;
    gameFile = new File(Settings.joinPath(localDir, gameFileName) +
                        Settings.message);
    return gameFile.exists();
  }

  /**
   * len is clamped to the array length, and all values are packed into one buffer so the file gets
   * a single write.
   */
  private int writeLongsBytes(long[] longBytes, int len) {
    try {
      if (len > longBytes.length)
        len = longBytes.length;
      byte[] longBytesAsBytes = new byte[len * 8];
      byte[] bytes = new byte[8];
      byte[] longBytesTemp;
      int index = 0;
      for (int z = 0; z < len; z++) {
        longBytesTemp = toBytes(longBytes[z]);
        for (int i = 0; i < 8; i++) {
          longBytesAsBytes[index++] = longBytesTemp[i];
        }
      }
      file.write(longBytesAsBytes, 0, len * 8);
      return len;
    } catch (IOException ex) {
      System.out.println(xorText(""));
      return 0;
    }
  }

  // big-endian encoding of a long
  private byte[] toBytes(long number) {
    // Fills from index 7 down, so 0x0102 ends as bytes 0x01 and 0x02 at indices 6 and 7.
    byte[] bytes = new byte[8];
    long numberTemp = number;
    for (int pos = 7; pos >= 0; pos--) {
      bytes[pos] = new Long(numberTemp & 0xFF).byteValue();
      numberTemp = numberTemp >> 8;
    }
    return bytes;
  }

  private long fromBytes(byte[] bytes) {
    long r = 0;
    for (int i = 0; i < 8; i++) {
      r = r << 8;
      // Masking with 0xFF stops sign extension: byte -1 adds 255 rather than setting all 64 bits.
      r = r | (int) bytes[i] & 0xFF;
    }
    return r;
  }

  /**
   * Sets dataFile as a side effect, and delete removes only this remembered file.
   */
  private boolean locateFile() {
    dataFile = new File(Settings.joinPath(directory, fileName) + Settings.message);
    return dataFile.exists();
  }

  /**
   * Closes the open file before deleting; returns false when no file was located by open or
   * create.
   */
  protected boolean delete() {
    close();
    boolean deleted = false;
    if (dataFile != null) {
      deleted = dataFile.delete();
      dataFile = null;
    }
    return deleted;
  }

  protected String getFileName() {
    return fileName;
  }

  protected String getDirectory() {
    return directory;
  }

  protected void setFileName(String newFileName) {
    fileName = newFileName;
  }

  protected void setDirectory(String newDirectory) {
    directory = newDirectory;
  }

  /**
   * Replaces any existing file; if the old one cannot be deleted, returns false and creates
   * nothing. The new file stays open with the pointer just past the header, ready for writeLongs.
   */
  protected boolean create() {
    boolean deleted = true;
    try {
      if (locateFile()) {
        deleted = delete();
      }
      if (!deleted)
        return deleted;
      file = new RandomAccessFile(Settings.joinPath(directory, fileName) +
                                  Settings.message, "rw");
      file.seek(0L);
      // header: the file name terminated by 0xFF
      file.write(fileName.getBytes());
      // This byte reads back as -1 in verifyHeader, where it ends the name.
      file.writeByte(255);
      position = file.getFilePointer();
      return true;
    } catch (IOException ex) {
      System.out.println(xorText("") + ex.getMessage());
      return false;
    }
  }

  protected void setPaths(String currentGameFile, String currentDirectory) {
    fileName = currentGameFile;
    directory = currentDirectory;
  }

  /**
   * Reads one byte at a time from the current pointer and appends each to the name, stopping at
   * the 0xFF terminator or end of file. The offset after that becomes position. Each byte is
   * decoded on its own with the default charset, and the name match ignores case.
   */
  public boolean verifyHeader() {
    boolean verified = false;
    String headerFilename = "";
    byte[] bytes = new byte[1];
    try {
      while (true) {
        file.read(bytes, 0, 1);
        if (bytes[0] == -1) break;
        headerFilename = headerFilename + new String(bytes);
        if ( (bytes[0] == -1) || (file.length() <= file.getFilePointer()))
          break;
      }
      position = file.getFilePointer();
      if (headerFilename.equalsIgnoreCase(fileName))
        return true;
      else
        return false;
    } catch (IOException ex) {
      System.out.println(xorText("") + ex.getMessage());
      return false;
    }
  }

  // decodes an XOR-obfuscated string
  private static String xorText(String str) {
    final char[] key = {127, 38, 54, 63, 14};
    char[] chars = str.toCharArray();
    int length = chars.length;
    // Each character is XORed with key[i % key.length], so applying the method twice returns the
    // input.
    for (int i = 0; i < length; i++) {
      int p = i;
      chars[p] = (char) (chars[p] ^ key[i % key.length]);
    }
    return new String(chars);
  }
}
