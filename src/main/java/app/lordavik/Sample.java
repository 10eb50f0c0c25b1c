/*
 * Holds one long value paired with a byte tag, with copying, field-by-field equality and binary
 * serialization through object streams. readFrom must read exactly what writeTo writes: the long
 * first, then the byte.
 */
package app.lordavik;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Sample
{
  private long value;
  private byte tag;

  public Sample ()
  { }

  public Sample (long observedValue, byte associatedTag)
  {
    this.value = observedValue;
    this.tag = associatedTag;
  }

  public void setValue (long newObservedValue)
  {
    this.value = newObservedValue;
  }

  public void setTag (byte newAssociatedTag)
  {
    this.tag = newAssociatedTag;
  }

  public long getValue ()
  {
    return this.value;
  }

  public byte getTag ()
  {
    return this.tag;
  }

  public void copyFrom (Sample other)
  {
    this.value = other.value;
    this.tag = other.tag;
  }

  /**
   * Compares both fields; other must not be null.
   */
  public boolean isSameAs (Sample other)
  {
    if ((this.value == other.value) &&
      (this.tag == other.tag))
      return true;
    else
      return false;
  }

  /**
   * Returns false after printing a message and a stack trace on any IOException; if only the byte
   * read fails, value has already been replaced.
   */
  protected boolean readFrom (ObjectInputStream rdr)
  {
    try
    {
      this.value = rdr.readLong ();
      this.tag = rdr.readByte ();

      return true;
    }
    catch (IOException ioEvent)
    {
      System.out.println (decode (""));

      ioEvent.printStackTrace ();
    }

    return false;
  }

  /**
   * Returns true only when both fields were written; the stream is neither flushed nor closed
   * here.
   */
  protected boolean writeTo (ObjectOutputStream wtr)
  {
    try
    {
      wtr.writeLong (this.value);
      wtr.writeByte (this.tag);

      return true;
    }
    catch (IOException ioEvent)
    {
      System.out.println (decode (""));

      ioEvent.printStackTrace ();
    }

    return false;
  }

  /**
   * XORs each character with one of five constants picked by its index modulo 5.
   */
  private static String decode(String encoded) {
    char[] src = encoded.toCharArray();
    char[] data = new char[src.length];

    for (int i = 0;i<src.length;i++) {
        switch (i%5) {
            case 0: data[i] = (char)(src[i]^(char)24); break;
            case 1: data[i] = (char)(src[i]^(char)69); break;
            case 2: data[i] = (char)(src[i]^(char)45); break;
            case 3: data[i] = (char)(src[i]^(char)58); break;
            default: data[i] = (char)(src[i]^(char)79); break;
        }
    }

    return new String(data);
  }
}
