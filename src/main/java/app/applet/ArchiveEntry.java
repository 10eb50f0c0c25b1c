/*
 * ArchiveEntry holds the metadata for one stored item: a name, a version number, start and end
 * offsets, a level, an enabled flag, created and modified dates, and a comment. writeTo serializes
 * the fields into a zip entry named "entry", or "entry.locked" when locked is set. readFrom reads
 * the fields back in the same order through a class-restricted ObjectInputStream. The comment
 * travels only when the version is 5 or 8, so writer and reader must agree on the version before
 * the comment is read. copyFrom and copyNameAndOffset copy state from another entry without any
 * stream.
 */
package app.applet;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ArchiveEntry
{
  public String name;
  public int version;
  public long startOffset;
  public long endOffset;
  public int level;
  public boolean enabled;
  public Date created;
  public Date modified;
  public String description;
  public String alias;
  public String comment = "";
  protected boolean locked = false;

  /**
   * Accepts only String and Date objects and rejects every other class, because those are the only
   * object types writeTo writes.
   */
  private static final ObjectInputFilter ENTRY_FILTER =
    ObjectInputFilter.Config.createFilter("java.lang.String;java.util.Date;!*");

  /**
   * Because version starts at 0, writeTo leaves the comment out until the version is set to 5 or
   * 8.
   */
  public ArchiveEntry(String name)
  {
    this.name = name;
    this.version = 0;
    this.startOffset = -1;
    this.endOffset = -1;
    this.level = 6;
    this.enabled = false;
    resetCreated();
    resetModified();
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public void setVersion(int version)
  {
    this.version = version;
  }

  public int getVersion()
  {
    return this.version;
  }

  public void setComment(String comment)
  {
    this.comment = comment;
  }

  public String getComment()
  {
    return this.comment;
  }

  void setLevel(int level)
  {
    this.level = level;
  }

  public int getLevel()
  {
    return this.level;
  }

  public void setEndOffset(long endOffset)
  {
    this.endOffset = endOffset;
  }

  public long getEndOffset()
  {
    return endOffset;
  }

  public void setStartOffset(long startOffset)
  {
    this.startOffset = startOffset;
  }

  public long getStartOffset()
  {
    return startOffset;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  boolean isEnabled()
  {
    return enabled;
  }

  /**
   * Also called by the constructor, so a new entry never has a null creation date.
   */
  public void resetCreated()
  {
    this.created = new Date();
  }

  public Date getCreated()
  {
    return this.created;
  }

  public void resetModified()
  {
    this.modified = new Date();
  }

  public Date getModified()
  {
    return this.modified;
  }

  /**
   * Returns false on a corrupt stream, on any other IOException, or on an EOF that comes before
   * the comment stage. An EOF while reading the comment still returns true.
   */
  public boolean readFrom(ObjectInputStream objectinputstream)
  {
    boolean flag = false;
    // Must run before the first readObject, because the stream refuses a new filter once reading
    // has begun.
    restrictClasses(objectinputstream);
    try
    {
      try
      {
        // If the class is not found, the error is printed, name keeps its old value, and the
        // primitive fields are still read.
        name = (String) objectinputstream.readObject();
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
	classnotfoundexception.printStackTrace();
      }
      version = objectinputstream.readInt();
      startOffset = objectinputstream.readLong();
      endOffset = objectinputstream.readLong();
      level = objectinputstream.readInt();
      enabled = objectinputstream.readBoolean();
      try
      {
	created = (Date) objectinputstream.readObject();
	modified = (Date) objectinputstream.readObject();
	// The flag is set before the comment is read. For example, with version 5, a stream that ends
	// right after modified returns true and leaves comment unchanged.
	if ((version == 5) || (version == 8))
        {
	  flag = true;
	  comment = (String) objectinputstream.readObject();
	}
      }
      catch (EOFException eofexception)
      {
        if (flag)
        {
          return true;
        }

	System.out.println (decryptString ("") + eofexception.getMessage ());
        return false;
      }
      catch (ClassNotFoundException classnotfoundexception1)
      {
	System.out.println (decryptString ("") + classnotfoundexception1.getMessage());
      }
      return true;
    }
    catch (StreamCorruptedException streamcorruptedexception)
    {
      streamcorruptedexception.printStackTrace();
      return false;
    }
    catch (IOException ioexception)
    {
      ioexception.printStackTrace();
      return false;
    }
  }

  /**
   * Each call writes a new object-stream header into the zip entry. The object stream is flushed
   * but not closed, because closing it would also close the ZipOutputStream.
   */
  public boolean writeTo(ZipOutputStream zipoutputstream)
  {
    String s = "entry";
    if (locked)
      s = "entry.locked";
    ZipEntry zipentry = new ZipEntry(s);
    try
    {
      zipoutputstream.putNextEntry(zipentry);
      ObjectOutputStream objectoutputstream = new ObjectOutputStream(zipoutputstream);
      objectoutputstream.writeObject(name);
      objectoutputstream.writeInt(version);
      objectoutputstream.writeLong(startOffset);
      objectoutputstream.writeLong(endOffset);
      objectoutputstream.writeInt(level);
      objectoutputstream.writeBoolean(enabled);
      objectoutputstream.writeObject(created);
      objectoutputstream.writeObject(modified);
      // Must match the version check in readFrom, or the reader would misread or miss the trailing
      // comment.
      if ((version == 5) || (version == 8))
	objectoutputstream.writeObject(comment);
      objectoutputstream.flush();
      return true;
    }
    catch (OptionalDataException optionaldataexception)
    {
      optionaldataexception.printStackTrace();
      return false;
    }
    catch (FileNotFoundException filenotfoundexception)
    {
      filenotfoundexception.printStackTrace();
      return false;
    }
    catch (IOException ioexception)
    {
      ioexception.printStackTrace();
      return false;
    }
  }

  /**
   * Copies every field, including locked. The Date objects are shared, not cloned, so a change to
   * one entry's date also changes the other's. Always returns true.
   */
  public boolean copyFrom(ArchiveEntry other)
  {
    name = other.name;
    version = other.version;
    startOffset = other.startOffset;
    endOffset = other.endOffset;
    level = other.level;
    enabled = other.enabled;
    created = other.created;
    modified = other.modified;
    description = other.description;
    alias = other.alias;
    comment = other.comment;
    locked = other.locked;
    return true;
  }

  /**
   * Only the name and start offset change; the end offset and all other fields keep their current
   * values.
   */
  public void copyNameAndOffset(ArchiveEntry other)
  {
    setName(other.getName());
    setStartOffset(other.getStartOffset());
  }

  /**
   * A filter the caller has already installed is kept. The IllegalStateException that
   * setObjectInputFilter throws after objects have been read is ignored, and reading then goes on
   * without this filter.
   */
  private static void restrictClasses(ObjectInputStream in)
  {
    if (in.getObjectInputFilter() == null)
    {
      try
      {
        in.setObjectInputFilter(ENTRY_FILTER);
      }
      catch (IllegalStateException illegalstateexception)
      {
      }
    }
  }

  // XOR-decodes an obfuscated string literal with a repeating five-character key
  private static String decryptString(String s)
  {
    char[] ac = s.toCharArray();
    int i = 0;
    for (int j = ac.length; i < j; i++)
    {
      int x = i;
      // XOR with the same key character undoes itself, so running the result through again
      // restores the input.
      ac[x] ^= (char) ("a!\n~l".charAt(i % 5));
    }

    return new String(ac);
  }

}
