/*
 * Holds a long key together with the Vector that a BitMask builds from that key, and caches its
 * size in count in the constructor only. countEntries and matchesCount rebuild the BitMask from
 * the current key on each call, so they follow setKey while count does not. writeState writes a
 * format number and then the key; readState reads only the long, so the leading int must be read
 * before calling it.
 */
package app.applet;

import app.db.BitMask;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class RecordSet
{
  int formatVersion = 1;
  long key;
  int count = 0;
  Vector entries = new Vector(63);

  public RecordSet(long key)
  {
    BitMask pod = new BitMask(key);
    entries = pod.bits;
    setKey(key);
    count  = entries.size();
  }


  protected boolean matchesCount(int probe)
  {
    BitMask pod = new BitMask(key);
    entries = pod.bits;
    return (entries.size() == probe);
  }

  public int countEntries()
  {
    BitMask pod = new BitMask(key);
    entries = pod.bits;
    return entries.size();
  }

  void setKey(long arg)
  {
    key      = arg;
  }

  protected long getKey()
  {
    return key;
  }


  protected void writeState(ObjectOutputStream stream)
  {
    try
    {
      stream.writeInt (formatVersion);
      stream.writeLong(key);
    }
    catch (java.io.IOException e)
    {
      e.printStackTrace();
    }
  }

  protected boolean readState(ObjectInputStream stream)
  {
    try
    {
      // A failed read returns false and leaves the previous key in place.
      key = stream.readLong();
      return true;
    }
    catch (java.io.StreamCorruptedException e1)
    {
      e1.printStackTrace();
      return false;
    }
    catch (java.io.IOException e2)
    {
      e2.printStackTrace();
      return false;
    }
  }
}
