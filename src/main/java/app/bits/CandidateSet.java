/*
 * Keeps an ordered list of candidate entries and prunes it against a byte pattern; each entry
 * holds a byte array (toByteArrays reads six bytes) and an int count bitmask. checkEntry ANDs each
 * entry's bytes with the pattern in place and flags entries that empty out or duplicate another.
 * loadChecked then narrows each count to the bit range scoreBits derives from matching nibbles,
 * and saveTo copies the survivors into this set. Entries, width and height persist through
 * readState and writeState.
 */
package app.bits;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class CandidateSet extends AbstractState
{

  /**
   * Returned by getCount, checked by containsState, copied by copyFrom and written first by
   * writeState.
   */
  private int type = Constants.smallStepD;

  /**
   * Holds ByteArrayIntState objects; created in the constructor and recreated by readState if
   * null.
   */
  private Vector entries;

  /**
   * width is read by getKind and set by setCount; height is read by getLevel and set by setKind.
   */
  private int width = 0;
  private int height = 0;
/**
 * Creates an empty candidate set
 */
  public CandidateSet()
  {
    super();
    this.entries = new Vector();
  }

/**
 * Same entries, plus equal width and height
 * @param newState
 * @return boolean
 */
  public boolean sameAs(AbstractState newState)
  {
    // A non-CandidateSet argument throws ClassCastException here; null passes the cast and then
    // yields false through containsState.
    CandidateSet newSC = (CandidateSet) newState;
    if (!this.containsState(newState))
      return false;
    if ((this.width == newSC.width) && (this.height == newSC.height))
      return true;
    return false;
  }

  /**
   * Checks whether the other set has the same type and the same entries in the same order
   * @param newState
   * @return boolean
   */
  public boolean containsState(AbstractState newState)
  {
    if (newState==null)
      return false;
    CandidateSet newSC = (CandidateSet) newState;
    if (this.type != newSC.type)
      return false;
    if (this.entries.size() != newSC.entries.size())
      return false;
    else
    {
      for (int ii=0; ii<this.entries.size(); ii++)
      {
        if (!((ByteArrayIntState) this.entries.elementAt(ii)).matches(
          ((ByteArrayIntState) newSC.entries.elementAt(ii))))
          return false;
      }
    }
    return true;
  }

  public int size()
  {
    return entries.size();
  }

/**
 * copies the data fields from a different object
 * @param newState
 */
  public void copyFrom(AbstractState newState)
  {
    CandidateSet newSC = (CandidateSet) newState;
    // Copies type through getCount, and each source entry gets a fresh ByteArrayIntState filled by
    // its own copyFrom.
    this.type = newSC.getCount();
    this.entries.removeAllElements();
    for (int ii=0; ii<newSC.entries.size(); ii++)
    {
      Object ss = null;
      ByteArrayIntState baCopy = new ByteArrayIntState(this);
      baCopy.copyFrom((ByteArrayIntState) newSC.entries.elementAt(ii));
      this.entries.add(baCopy);
    }
    this.width = newSC.width;
    this.height = newSC.height;
  }

  public int getCount()
  {
    return this.type;
  }

  /**
   * @param bytes
   * @param result
   */
  public boolean loadFrom(byte[] bytes, AbstractState result)
  {
    // Prunes newState's entries in place without touching this set's list.
    return this.loadChecked(false, bytes, result);
  }

/**
 * @param bytes
 * @param newState
 * @return boolean
 */
  public boolean saveTo(byte[] bytes, AbstractState newState)
  {
    return this.loadChecked(true, bytes, newState);
  }

/**
 * Filters the entries of newState against bytes; when save is set and anything
 * changed, the remaining entries are copied into this set
 * @param save
 * @param bytes
 * @param newState
 * @return boolean
 */
  protected boolean loadChecked(boolean save, byte[] bytes, AbstractState newState)
  {
    // checkEntry returns 0 (nothing cleared), 1 (bits cleared) or 2 (emptied or equal to another).
    // For 0 and 1 the count is cut to bits tmp[0]..tmp[1] of scoreBits. After a removal, ii--
    // revisits the index the next entry moved into.
    CandidateSet old = (CandidateSet) newState;
    boolean result = false;
    int kind = 0;
    int num = 0;
    byte tmpByte = 0;
    for (int ii = 0; ii < old.entries.size(); ii++)
    {
      tmpByte = this.checkEntry(bytes, ii, old.entries);
      Object ss = null;
      switch (tmpByte)
      {
        case 0 :
          byte[] tmp = this.scoreBits(((ByteArrayIntState) old.entries.elementAt(ii)).bytes, bytes);
          // A count cleared to zero in this branch stays in the list until the save step skips it.
          kind = this.clearMask(tmp, ((ByteArrayIntState) old.entries.elementAt(ii)).count);
          if (kind != ((ByteArrayIntState) old.entries.elementAt(ii)).count)
          {
            result = true;
            ((ByteArrayIntState) old.entries.elementAt(ii)).count = kind;
          }
          break;
        case 1 :
          byte[] tmpB = this.scoreBits(((ByteArrayIntState) old.entries.elementAt(ii)).bytes, bytes);
          kind = this.clearMask(tmpB, ((ByteArrayIntState) old.entries.elementAt(ii)).count);
          if (kind != ((ByteArrayIntState) old.entries.elementAt(ii)).count)
          {
            result = true;
            if (kind > 0)
            {
              ((ByteArrayIntState) old.entries.elementAt(ii)).count = kind;
            }
            else
            {
              old.entries.removeElementAt(ii);
              ii--;
            }
          }
          break;
        case 2 :
          // drop the entry
          result = true;
          old.entries.removeElementAt(ii);
          ii--;
          break;
      }
    }
    if (save & result)
    {
      int num2 = 0;
      this.entries.removeAllElements();
      // Only entries with a positive count are kept; setEntry appends them in order because the
      // list was just emptied.
      for (int ii = 0; ii < old.entries.size(); ii++)
      {
        if ((old.entries.elementAt(ii) != null) && (((ByteArrayIntState) old.entries.elementAt(ii)).count > 0))
        {
          this.setEntry(
            num2, 
            ((ByteArrayIntState) old.entries.elementAt(ii)).bytes, 
            ((ByteArrayIntState) old.entries.elementAt(ii)).count);
          num2++;
        }
      }
    }
    return result;
  }

  public byte[][] toByteArrays()
  {
    // Copies the first six bytes of each entry; a shorter array would throw.
    byte[][] tmp = new byte[this.entries.size()][6];
    for (int ii = 0; ii < this.entries.size(); ii++)
    {
      for (int jj = 0; jj < 6; jj++)
      {
        tmp[ii][jj] = ((ByteArrayIntState) this.entries.elementAt(ii)).bytes[jj];
      }
    }
    return tmp;
  }

  public int[] toIntArray()
  {
    int[] tmp = new int[this.entries.size()];
    for (int ii = 0; ii < this.entries.size(); ii++)
    {
      tmp[ii] = ((ByteArrayIntState) this.entries.elementAt(ii)).count;
    }
    return tmp;
  }

  public void setEntry(int index, byte[] bytes, int count)
  {
    // Replaces the entry at index when it exists, and otherwise appends at the end however large
    // index is.
    ByteArrayIntState entry = new ByteArrayIntState(this, bytes, count);
    if (index < this.entries.size())
    {
      this.entries.removeElementAt(index);
      this.entries.insertElementAt(entry, index);
    }
    else
    {
      this.entries.addElement(entry);
    }
  }

  public boolean removeAt(int index)
  {
    // Returns false for an index at or beyond the size; a negative index throws from Vector.
    if (index < this.entries.size())
    {
      this.entries.removeElementAt(index);
      return true;
    }
    return false;
  }
/**
 * Reads the state from a stream
 * @param input
 * @return boolean
 */
  protected boolean readState(ObjectInputStream input)
  {
    try
    {
      // Reads what writeState writes after its leading type int, which must already have been
      // consumed from the stream.
      int numEntries = input.readInt();
      if (this.entries != null)
      {
        this.entries.removeAllElements();
      }
      else
      {
        this.entries = new Vector();
      }
      for (int ii = 0; ii < numEntries; ii++)
      {
        ByteArrayIntState newEntry = new ByteArrayIntState(this);
        newEntry.readState(input);
        this.entries.addElement(newEntry);
      }
      this.width = input.readInt();
      this.height = input.readInt();
      return true;
    }
    catch (IOException ioe)
    {
      // On failure the list may be partly rebuilt while width and height keep their old values.
      System.out.println(this.decodeText("") + this.type + this.decodeText("") + ioe.getMessage());
      return false;
    }
  }

/**
 * Writes the state to a stream
 * @param output
 * @return boolean
 */
  protected boolean writeState(ObjectOutputStream output)
  {
    try
    {
      // Layout: type, entry count, each entry's own state, width, height.
      output.writeInt(this.type);
      output.writeInt(this.entries.size());
      for (int ii = 0; ii < this.entries.size(); ii++)
      {
        ByteArrayIntState newEntry = (ByteArrayIntState) this.entries.elementAt(ii);
        newEntry.writeState(output);
      }
      output.writeInt(this.width);
      output.writeInt(this.height);
      return true;
    }
    catch (IOException ioe)
    {
      System.out.println(this.decodeText("") + this.type + this.decodeText("") + ioe.getMessage());
      return false;
    }
  }

  public int getKind()
  {
    return this.width;
  }

  public int getLevel()
  {
    return this.height;
  }

  public void setCount(int num)
  {
    this.width = num;
  }

  public void setKind(int kind)
  {
    this.height = kind;
  }

  // compares the low and the high nibble of each byte separately
  private byte[] scoreBits(byte[] struc, byte[] flags)
  {
    // For each byte, tmp[0] gains one per nibble where flags equals struc, and tmp[1] gains one
    // per nonzero nibble of struc, so six bytes give 0 to 12 each. flags must be at least as long
    // as struc. Example: struc = {0x21, 0, 0, 0, 0, 0} and flags = {0x01, 0, 0, 0, 0, 0} give {11,
    // 2}.
    byte[] tmp = new byte[2];
    int mask1 = 15;
    int mask2 = mask1 << 4;
    for (int ii = 0; ii < struc.length; ii++)
    {
      if ((flags[ii] & mask1) == (struc[ii] & mask1))
        tmp[0]++;
      if ((flags[ii] & mask2) == (struc[ii] & mask2))
        tmp[0]++;
      if ((struc[ii] & mask1) != 0)
        tmp[1]++;
      if ((struc[ii] & mask2) != 0)
        tmp[1]++;

    }
    return tmp;
  }

  public int maskFor(byte[] struc, byte[] flags)
  {
    // Sets bits tmp[0] through tmp[1], and returns 0 when equal nibbles outnumber nonzero ones.
    // Example: struc of six 0x11 bytes against flags = {0x11, 0, 0, 0, 0, 0} gives 2 equal and 12
    // nonzero, so bits 2 to 12 are set: 8188.
    byte[] tmp = this.scoreBits(struc, flags);
    int result = 0;
    if (tmp[1] == 0)
    {
      return result;
    }
    for (int ii = (int) tmp[0]; ii <= (int) tmp[1]; ii++)
    {
      result += (int) Math.pow(2, ii);
    }
    return result;
  }

  private int clearMask(byte[] tmp, int count)
  {
    // Clears bits 0 to 2*Constants.rowLength that lie outside tmp[0]..tmp[1], and leaves higher
    // bits alone. Example: tmp = {2, 12} turns count 8191 into 8188 when the loop reaches bit 1.
    for (int ii = 0; ii <= Constants.rowLength * 2; ii++)
    {
      if (((count & (int) Math.pow(2, ii)) != 0) && ((ii < (byte) tmp[0]) | (ii > (byte) tmp[1])))
      {
        count -= (int) Math.pow(2, ii);
      }
    }
    return count;
  }

  private byte checkEntry(byte[] combo, int num, Vector targetSet)
  {
    boolean result = false;
    if (num >= targetSet.size())
    {
      return 2;
    }
    // target is the entry's own bytes array, so the AND below changes newState's entry directly;
    // combo must be at least as long as target. Example: target byte 0x33 against pattern 0x31
    // becomes 0x31, and the result is 1.
    byte[] target = ((ByteArrayIntState) targetSet.elementAt(num)).bytes;
    for (int ii = 0; ii < target.length; ii++)
    {
      if ((combo[ii] & target[ii]) != target[ii])
      {
        result = true;
        target[ii] = (byte) (combo[ii] & target[ii]);
      }
    }
    // Bytes summing to zero mark the entry as emptied, reported as 2.
    int tmp = 0;
    for (int ii = 0; ii < target.length; ii++)
    {
      tmp += target[ii];
    }
    if (tmp == 0)
    {
      return 2;
    }
    ByteArrayIntState old = new ByteArrayIntState(this);
    byte count = 0;
    boolean matchThis = false;
    int max = targetSet.size();
    // Any other entry with equal bytes makes this one 2, so of two equal entries the one checked
    // first is removed; the jj assignment stops the comparison at the first difference.
    for (int ii = max - 1; ii >= 0; ii--)
    {
      if (ii != num)
      {
        old = (ByteArrayIntState) targetSet.elementAt(ii);
        matchThis = (old != null) ? true : false;
        if (old != null)
        {
          for (int jj = 0; jj < old.bytes.length; jj++)
          {
            if (old.bytes[jj] != target[jj])
            {
              matchThis = false;
              jj = old.bytes.length;
            }
          }
        }
        if (matchThis)
        {
          return 2;
        }
      }
    }
    return (byte) (result ? 1 : 0);
  }

  // true when the other set is missing, empty or holds only zero bytes
  public boolean isOrderedBefore(AbstractState newState)
  {
    boolean result = false;
    if (newState==null)
      return true;
    // Only the argument is examined: the first six bytes of each entry are summed as signed
    // values.
    byte[][] sc = ((CandidateSet) newState).toByteArrays();
    if ((sc == null) || (sc.length == 0))
    {
      return true;
    }
    int result2 = 0;
    for (int ii = 0; ii < sc.length; ii++)
    {
      for (int jj = 0; jj < 6; jj++)
      {
        result2 += sc[ii][jj];
      }
    }
    if (result2 == 0)
      result = true;
    return result;
  }
  /**
   * XORs each char with a key that cycles through five fixed values by position, so applying it
   * twice returns the input unchanged.
   */
  private static String decodeText(String message)
  {
    char[] tmpChar = message.toCharArray();
    int keyLen = 5;
    int len = tmpChar.length;
    char key;
    for (int j=0; j<len; j++)
    {
      switch (j%keyLen)
      {
         case 0 : key = 1;
                  break;
         case 1 : key = 28;
                  break;
         case 2 : key = 114;
                  break;
         case 3 : key = 26;
                  break;
         default : key = 54;
                   break;
      }
      tmpChar[j] = (char) (tmpChar[j] ^ key);
    }
    return new String(tmpChar);
  }
}
