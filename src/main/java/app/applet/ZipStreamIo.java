/*
 * ZipStreamIo reads and writes a run of long values kept in a zip entry named "index". On the
 * write side, beginWriting opens the entry and an object stream, writeLongs appends values, and
 * flush pushes them out. On the read side, openObjectInput wraps the same entry in a
 * class-filtered ObjectInputStream, which readLongs and readLongsAt then use. Each read or write
 * needs its open call first, because output and input are null until then. openRawInput stores a
 * plain stream of the entry in rawInput.
 */
package app.applet;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipStreamIo
{
  /**
   * Set by beginWriting and used by writeLongs and flush.
   */
  ObjectOutputStream output;
  /**
   * Set by openObjectInput and read by readLongs and readLongsAt.
   */
  ObjectInputStream input;
  InputStream rawInput;

  public ZipStreamIo()
  {
    output = null;
    input = null;
  }

  public boolean beginWriting(ZipOutputStream zipoutputstream)
  {
    try
    {
      String s = decryptString ("");
      ZipEntry zipentry = new ZipEntry("index");
      // Any data written through output goes into this entry until the caller starts another one.
      zipoutputstream.putNextEntry(zipentry);
      output = new ObjectOutputStream(zipoutputstream);
      return true;
    }
    catch (IOException ioexception)
    {
      ioexception.printStackTrace();
      return false;
    }
  }

  /**
   * Writes the first i values, capped at the array length. For example, a 4-element array with i =
   * 10 writes 4 longs, 32 bytes. A negative i writes nothing. Returns true on every path, and an
   * IOException is only printed.
   */
  public boolean writeLongs(long[] al, int i)
  {
    try
    {
      if (i > al.length)
      {
	i = al.length;
      }
      for (int j = 0; j < i; j++)
      {
	output.writeLong(al[j]);
      }
    }
    catch (IOException ioexception)
    {
      ioexception.printStackTrace();
    }
    return true;
  }

  public boolean flush ()
  {
    try
    {
      output.flush ();
      return true;
    }
    catch (IOException ioexception)
    {
      ioexception.printStackTrace();
      return false;
    }
  }

  /**
   * Returns true even when there is no "index" entry or opening fails. In those cases input keeps
   * its previous value. The ObjectInputStream constructor reads the stream header, so a bad header
   * shows up here as a printed IOException.
   */
  public boolean openObjectInput(ZipFile zipfile) {
    ZipEntry zipentry = zipfile.getEntry("index");
    if (zipentry != null)
    {
      try
      {
	InputStream entryStream = zipfile.getInputStream(zipentry);
	input = new ObjectInputStream(entryStream);
	input.setObjectInputFilter(
	  ObjectInputFilter.Config.createFilter("java.lang.String;java.util.Date;!*"));
      }
      catch (IOException ioexception)
      {
        ioexception.printStackTrace ();
      }
    }
    return true;
  }

  public boolean openRawInput(ZipFile zipfile)
  {
    ZipEntry zipentry = zipfile.getEntry("index");
    if (zipentry != null)
    {
      try
      {
	rawInput = zipfile.getInputStream(zipentry);
      }
      catch (IOException ioexception)
      {
  	ioexception.printStackTrace();
      }
    }
    return true;
  }


  // Reads up to i big-endian longs, until the entry ends; returns how many whole longs were decoded
  public int readLongs(long[] al, int i)
  {
    byte bytesPerLong = 8;
    byte[] buffer = new byte[i * bytesPerLong];
    byte[] chunk = new byte[bytesPerLong];
    try
    {
      // readNBytes stops only when the buffer is full or the entry ends. With i = 3, a 24-byte
      // buffer, and only 20 bytes left, j = 20 and i becomes 2, so the last 4 bytes are dropped.
      int j = input.readNBytes(buffer, 0, buffer.length);
      if (j % bytesPerLong != 0);
      i = j / bytesPerLong;
      for (int k = 0; k < i; k++)
      {
	int l = k * bytesPerLong;
	for (int i1 = 0; i1 < bytesPerLong; i1++)
	{
	  chunk[i1] = buffer[l + i1];
	}

	al[k] = bytesToLong(chunk);
      }
    }
    catch (IOException ioexception)
    {
      System.out.println (decryptString ("") + ioexception.getMessage ());
      return 0;
    }
    return i;
  }

  /**
   * Skips i longs (i * 8 bytes), then reads up to j values into al starting at index 0. For
   * example, i = 2 and j = 3 fills al[0..2] with the third to fifth longs. Returns the count read
   * before EOF, or 0 when skipping or any other read fails.
   */
  public int readLongsAt (long[] al, int i, int j)
  {
    int k = i * 8;
    try
    {
      if (k > 0)
	input.skipBytes(k);
    }
    catch (EOFException eofexception)
    {
      return 0;
    }
    catch (IOException ioexception)
    {
      return 0;
    }
    if (j > al.length)
    {
      j = al.length;
    }
    // The parameter i is reused here as the loop counter; the skip count is no longer needed.
    for (i = 0; i < j; i++)
    {
      try
      {
	al[i] = input.readLong();
      }
      catch (EOFException eofexception1)
      {
	return i;
      }
      catch (IOException ioexception1)
      {
	return 0;
      }
    }

    return j;
  }

  private long bytesToLong(byte[] bytes)
  {
    long l = 0L;
    for (int i = 0; i < 8; i++)
    {
      // Builds the value big-endian, with bytes[0] as the most significant byte. The & 0xff keeps
      // a byte such as -1 from sign-extending, so it adds 255.
      l = l << 8 | (long) (bytes[i] & 0xff);
    }

    return l;
  }

  // XOR-decodes an obfuscated string literal with a repeating five-character key
  private static String decryptString(String s)
  {
    char[] ac = s.toCharArray();
    int i = 0;
    for (int j = ac.length; i < j; i++)
    {
      int x = i;
      ac[x] ^= (char) ("z%_B{".charAt(i % 5));
    }

    return new String(ac);
  }
}
