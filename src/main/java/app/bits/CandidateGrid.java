/*
 * Keeps an ordered list of candidate entries and prunes it against a packed byte pattern; each
 * entry holds an array of 16-bit cell masks, a byte bitmask called kind, and a level byte.
 * encodeNibbles widens each pattern byte into a 16-cell mask. checkEntry then clears from an
 * entry's masks every cell the pattern lacks. loadChecked narrows each entry's kind to the bit
 * range from compareCells and drops entries that empty out or duplicate another. packBits maps a
 * cell mask back to row and column bits, and the entries, width and height persist through
 * readState and writeState.
 */
package app.bits;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class CandidateGrid extends AbstractState
{

  /**
   * Written first by writeState and returned by getCount; copyFrom leaves it unchanged.
   */
  private int type = Constants.codeD;

  /**
   * width is read by getKind and set by setCount; height is read by getLevel and set by setKind.
   * Both are checked by sameAs and stored after the entries.
   */
  private int width = 0;
  private int height = 0;
  /**
   * Holds IntArrayBytePairState objects; toIntGrid and checkEntry read at least the first six ints
   * of each entry's values.
   */
  private Vector entries = new Vector();

  public int getKind()
  {
    return this.width;
  }

  public int getLevel()
  {
    return this.height;
  }

  public boolean sameAs(AbstractState newState)
  {
    // A non-CandidateGrid argument throws ClassCastException here; null passes the cast and then
    // yields false through containsState.
    CandidateGrid newSC = (CandidateGrid) newState;
    if (!this.containsState(newState))
      return false;
    if ((this.width == newSC.width) && (this.height == newSC.height))
      return true;
    return false;
  }

  public boolean containsState(AbstractState newState)
  {
    // Entries are compared pairwise in list order with matches, so the same entries in another
    // order count as different; type, width and height are not compared.
    if (newState==null)
      return false;
    CandidateGrid newSC = (CandidateGrid) newState;
    if (this.entries.size() != newSC.entries.size())
      return false;
    else
    {
      for (int ii=0; ii<this.entries.size(); ii++)
      {
        if (!((IntArrayBytePairState) this.entries.elementAt(ii)).matches(
                ((IntArrayBytePairState) newSC.entries.elementAt(ii))))
          return false;
      }
    }
    return true;
  }

  public void copyFrom(AbstractState newState)
  {
    // Each source entry gets a fresh IntArrayBytePairState owned by this grid and filled by its
    // own copyFrom.
    CandidateGrid newSC = (CandidateGrid) newState;
    this.entries.removeAllElements();
    for (int ii=0; ii<newSC.entries.size(); ii++)
    {
      IntArrayBytePairState ss = null;
      ss = new IntArrayBytePairState(this);
      ss.copyFrom((IntArrayBytePairState) newSC.entries.elementAt(ii));
      this.entries.addElement(ss);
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
    // Prunes newState's entries in place but leaves this grid's list unchanged; the result tells
    // whether anything changed.
    return this.loadChecked(false, bytes, result);
  }

  /**
   * @param bytes
   * @param newState
   */
  public boolean saveTo(byte[] bytes, AbstractState newState)
  {
    // Same pruning as loadFrom; when anything changed, this grid's list is replaced with
    // newState's surviving entries.
    return this.loadChecked(true, bytes, newState);
  }

  protected boolean loadChecked(boolean save, byte[] bytes, AbstractState newState)
  {
    // For each entry, checkEntry returns 0 (nothing cleared), 1 (cells cleared) or 2 (entry
    // emptied or now equal to another). For 0 and 1, clearMask keeps only the kind bits from the
    // count of cells equal to the pattern up to the count of nonzero cells. After a removal, ii--
    // makes the loop revisit the index the next entry shifted into.
    CandidateGrid old = (CandidateGrid) newState;
    boolean result = false;
    byte kind = 0;
    int num = 0;
    byte tmpByte = 0;
    int limit = old.entries.size();
    for (int ii=0; ii<old.entries.size(); ii++)
    {
      tmpByte = this.checkEntry(bytes, ii, old.entries);
      Object ss = null;
      switch (tmpByte)
      {
        case 0 :
                 // A kind narrowed to zero in this branch stays in the list; the save step below
                 // skips it.
                 kind = this.clearMask(this.compareCells(
                              ((IntArrayBytePairState) old.entries.elementAt(ii)).values, 
                              this.unpackBytes(bytes)), 
                                ((IntArrayBytePairState) old.entries.elementAt(ii)).kind);
                 if (kind != ((IntArrayBytePairState) old.entries.elementAt(ii)).kind)
                 {
                   result = true;
                   ((IntArrayBytePairState) old.entries.elementAt(ii)).kind = kind;
                 }
                 break;
        case 1 :
                 kind = this.clearMask(this.compareCells(
                            ((IntArrayBytePairState) old.entries.elementAt(ii)).values, 
                              this.unpackBytes(bytes)), ((IntArrayBytePairState) old.entries.elementAt(ii)).kind);
                 if (kind != ((IntArrayBytePairState) old.entries.elementAt(ii)).kind)
                 {
                   result = true;
                   // Only when cells were cleared does a zero kind remove the entry at once.
                   if (kind > 0)
                   {
                     ((IntArrayBytePairState) old.entries.elementAt(ii)).kind = kind;
                   }
                   else
                   {
                     old.entries.removeElementAt(ii);
                     ii--;
                   }
                 }
                 break;
        case 2 : // drop the entry
                 result = true;
                 old.entries.removeElementAt(ii);
                 ii--;
                 break;
      }
    }
    if (save & result)
    {
      // Only entries with a positive kind are kept. setEntry appends each one because this list
      // was just cleared, and num2 counts the kept entries.
      int num2 = 0;
      this.entries.removeAllElements();
      for (int ii=0; ii<old.entries.size(); ii++)
      {
        if ((old.entries.elementAt(ii) != null) && (((IntArrayBytePairState) old.entries.elementAt(ii)).kind > 0))
        {
          setEntry(num2, ((IntArrayBytePairState) old.entries.elementAt(ii)).values, 
                         ((IntArrayBytePairState) old.entries.elementAt(ii)).kind, 
                         ((IntArrayBytePairState) old.entries.elementAt(ii)).level);
          num2++;
        }
      }
    }
    return result;
  }

  private byte clearMask(byte[] tmp, byte kind)
  {
    // Clears every bit from 0 to Constants.rowLength that lies outside tmp[0]..tmp[1], and leaves
    // higher bits alone. Example: tmp = {2, 4} and kind = 31 (bits 0 to 4) loses bits 0 and 1 when
    // the loop reaches them, giving 28.
    for (int ii=0; ii<=Constants.rowLength; ii++)
    {
      if (((kind & (int) Math.pow(2,ii)) != 0) && ((ii < (byte) tmp[0]) | (ii > (byte) tmp[1])))
      {
        kind -= (byte) Math.pow(2, ii);
      }
    }
     return kind;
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
      // Reads the layout writeState produces without its leading type int, which must already have
      // been consumed from the stream.
      int numEntries = input.readInt();
      this.entries.removeAllElements();
      for (int ii = 0; ii < numEntries; ii++)
      {
        IntArrayBytePairState ss = null;
        ss = new IntArrayBytePairState(this);
        ss.readState(input);
        this.entries.addElement(ss);
      }
      this.width = input.readInt();
      this.height = input.readInt();
      return true;
    }
    catch (IOException ioe)
    {
      // On failure the list may be partly rebuilt while width and height keep their old values.
      System.out.println(this.decodeText("") + ioe.getMessage());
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
        IntArrayBytePairState newEntry = (IntArrayBytePairState)this.entries.elementAt(ii);
        newEntry.writeState(output);
      }
        output.writeInt(this.width);
        output.writeInt(this.height);
        return true;
       }
      catch (IOException ioe)
      {
        System.out.println(this.decodeText("") + ioe.getMessage());
        return false;
      }
  }

  public void setCount(int num)
  {
    this.width = num;
  }

  public void setKind(int kind)
  {
    this.height = kind;
  }

  public int[][] toIntGrid()
  {
    // Copies the first six values of each entry into a new rows-by-6 array; an entry with fewer
    // values would throw.
    int[][] tmp = new int[this.entries.size()][6];
    for (int ii=0; ii<this.entries.size(); ii++)
    {
      for (int jj=0; jj<6; jj++)
      {
        tmp[ii][jj] = ((IntArrayBytePairState) this.entries.elementAt(ii)).values[jj];
      }
    }
    return tmp;
  }

  public int size()
  {
    return this.entries.size();
  }

  public byte[] toByteArray()
  {
    // One kind byte per entry, in list order.
    byte[] tmp = new byte[this.entries.size()];
    for (int ii=0; ii<this.entries.size(); ii++)
    {
      tmp[ii] = ((IntArrayBytePairState) this.entries.elementAt(ii)).kind;
    }
    return tmp;
  }

  public void setEntry(int index, int[] values, byte kind, byte level)
  {
    // Replaces the entry at index when it exists; any larger index appends at the end, so with
    // three entries index 7 lands at position 3.
    IntArrayBytePairState entry = new IntArrayBytePairState(this, values, kind, level);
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

  public void removeAt(int index)
  {
    // Indexes at or beyond the size are ignored; a negative index reaches Vector and throws.
    if (index < this.entries.size())
    {
      this.entries.removeElementAt(index);
    }
  }

  // Low nibble bits select rows of four cells, high nibble bits select columns;
  // a cell is set in the 16-bit result when both its row and its column are selected.
  public int encodeNibbles(byte kind)
  {
    int result = 0;

    // Each of the 16 counters is bumped once for its row and once for its column, and only cells
    // reaching 2 are set. Example: kind = 0x21 selects row 0 and column 1, so only cell 1 is set
    // and the result is 2. kind = 0x33 selects rows 0 and 1 and columns 0 and 1, giving cells 0,
    // 1, 4 and 5, which is 51.
    byte[] tmp = new byte[16];
    if ((kind & 1) != 0)
    {
      for (int ii=0; ii<4;ii++)
      {
        tmp[ii]++;
      }
    }
    if ((kind & 2) != 0)
    {
      for (int ii=4; ii<8; ii++)
      {
        tmp[ii]++;
      }
    }
    if ((kind & 4) != 0)
    {
      for (int ii=8; ii<12; ii++)
      {
        tmp[ii]++;
      }
    }
    if ((kind & 8) != 0)
    {
      for (int ii=12; ii<16; ii++)
      {
        tmp[ii]++;
      }
    }

    // Bits 4 to 7 select columns, meaning cells ii*4 + c. kind is a signed byte, so with bit 7 set
    // it is negative, yet kind & 128 still tests that bit after widening.
    if ((kind & 1 << 4) != 0)
    {
      for (int ii=0; ii<4; ii++)
      {
        tmp[ii*4]++;
      }
    }
    if ((kind & 2 << 4) != 0)
    {
      for (int ii=0; ii<4; ii++)
      {
        tmp[ii*4+1]++;
      }
    }
    if ((kind & 4 << 4) != 0)
    {
      for (int ii=0; ii<4; ii++)
      {
        tmp[ii*4+2]++;
      }
    }
    if ((kind & 8 << 4) != 0)
    {
      for (int ii=0; ii<4; ii++)
      {
        tmp[ii*4+3]++;
      }
    }

    for (int ii=0; ii<tmp.length; ii++)
    {
      if (tmp[ii]==2)
        result += Math.pow(2,ii);
    }
    return result;
  }

  public byte[] packInts(int[] old)
  {
    // Applies packBits to each int, giving one row/column byte per mask.
    byte[] tmp = new byte[old.length];
    for (int ii=0; ii<old.length; ii++)
    {
      tmp[ii] = this.packBits(old[ii]);
    }
    return tmp;
  }

  public int[] unpackBytes(byte[] old)
  {
    // Applies encodeNibbles to each byte, giving the 16-cell form that compareCells compares
    // against.
    int[] tmp = new int[old.length];
    for (int ii=0; ii<tmp.length; ii++)
    {
      tmp[ii] = this.encodeNibbles(old[ii]);
    }
    return tmp;
  }

  // Collapses a 16-cell mask into row bits (low nibble) and column bits (high nibble)
  public byte packBits(int pat)
  {
    // Marks the row bit of every set cell in tmpBytes and its column bit in tmpBytes2, then ORs
    // both. Example: pat = 2 (cell 1) gives 1 | 0x20 = 0x21. Passing the result back through
    // encodeNibbles yields every cell of the chosen rows and columns: pat = 33 (cells 0 and 5)
    // packs to 0x33, which expands to 51 (cells 0, 1, 4, 5).
    byte tmp1 = 0;
    byte next;

    byte[] tmpBytes = new byte[4];
    byte[] tmpBytes2 = new byte[4];
    for (int ii=0; ii<16; ii++)
    {
      next = (byte) ((pat & (int) Math.pow(2,ii)) != 0 ? 1 : 0);
      if (next != 0)
      {
        if (ii < 4)
        {
          tmpBytes[0] = (byte) 1;
        }
        else if ((ii >= 4) & (ii < 8))
        {
          tmpBytes[1] = (byte) 2;
        }
        else if ((ii >= 8) & (ii < 12))
        {
          tmpBytes[2] = (byte) 4;
        }
        else
        {
          tmpBytes[3] = (byte) 8;
        }

        switch (ii%4)
        {
          case 0 : tmpBytes2[(ii%4)] = (byte) (1 << 4);
                   break;
          case 1 : tmpBytes2[(ii%4)] = (byte) (2 << 4);
                   break;
          case 2 : tmpBytes2[(ii%4)] = (byte) (4 << 4);
                   break;
          case 3 : tmpBytes2[(ii%4)] = (byte) (8 << 4);
                   break;
        }
      }
    }

    for (int ii=0; ii<tmpBytes.length; ii++)
    {
      tmp1 |= (byte) tmpBytes[ii];
      tmp1 |= (byte) tmpBytes2[ii];
    }

    return tmp1;
  }

  private byte checkEntry(byte[] combo, int num, Vector targetSet)
  {
    // Works on the entry object stored in targetSet, so clearing bits here changes newState's
    // entry directly. combo needs at least six bytes. Example: values[0] = 7 against a pattern
    // expanding to 5 loses bit 1, becomes 5, and the result is 1.
    boolean result = false;
    if (num > this.entries.size())
    {
      return 2;
    }
    IntArrayBytePairState target = (IntArrayBytePairState) targetSet.elementAt(num);
    int[] tmp = new int[combo.length];
    for (int ii=0; ii < tmp.length; ii++)
    {
      tmp[ii] = this.encodeNibbles(combo[ii]);
    }
    for (int ii=0; ii < 6; ii++)
    {
      for (int jj=0; jj < 16; jj++)
      {
        if (((target.values[ii] & (int) Math.pow(2,jj)) != 0) && ((tmp[ii] & (int) Math.pow(2,jj)) == 0))
        {
          result = true;
          target.values[ii] -= (int) Math.pow(2,jj);
        }
      }
    }
    // Values summing to zero mean no cells are left, reported as 2.
    int tmp2 = 0;
    for (int ii=0; ii<target.values.length; ii++)
    {
      tmp2 += target.values[ii];
    }
    if (tmp2 == 0)
    {
      return 2;
    }
    IntArrayBytePairState old = new IntArrayBytePairState(this);
    byte count = 0;
    boolean matchThis = false;
    // Any other entry whose values now equal this one's makes it 2. The jj assignment ends the
    // comparison at the first difference, and of two equal entries the one checked first is
    // removed.
    for (int ii=targetSet.size()-1; ii>=0; ii--)
    {
      if (ii != num)
      {
        old = (IntArrayBytePairState) targetSet.elementAt(ii);
        matchThis = (old != null) ? true : false;
        if (old != null)
        {
          for (int jj=0; jj<target.values.length; jj++)
          {
            if (old.values[jj] != target.values[jj])
            {
              matchThis = false;
              jj = target.values.length;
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

  private byte[] compareCells(int[] old, int[] newPat)
  {
    // result[0] counts positions where both arrays hold the same int, and result[1] counts nonzero
    // ints in old; newPat must be at least as long as old.
    byte[] result = new byte[2];
    for (int ii=0; ii<old.length; ii++)
    {
      if (newPat[ii] == old[ii])
        result[0]++;
      if (old[ii] != 0)
        result[1]++;
    }
    return result;
  }

  public int maskFor(int[] pat1, int[] pat2)
  {
    // Sets bits compareCells[0] through compareCells[1], the same range clearMask keeps. Example:
    // pat1 = {1, 2, 4, 8, 0, 0} and pat2 = {1, 2, 0, 0, 0, 0} give 4 equal and 4 nonzero, so only
    // bit 4 is set (16). When equal positions outnumber nonzero ones the loop never runs and the
    // result is 0.
    byte[] tmp = this.compareCells(pat1, pat2);
    int result = 0;
    if (tmp[1] == 0)
    {
      return result;
    }
    for (int ii=(int) tmp[0]; ii<=tmp[1]; ii++)
    {
      result += (int) Math.pow(2,ii);
    }
    return result;
  }

  public byte getFlags(int num)
  {
    // Returns the entry's level byte, or -1 for an index at or past the end.
    if (num < this.entries.size())
    {
      return ((IntArrayBytePairState) this.entries.elementAt(num)).level;
    }
    return -1;
  }

  // true when the other grid is missing, empty or holds only zero values
  public boolean isOrderedBefore(AbstractState newState)
  {
    boolean result = false;
    if (newState==null)
      return true;
    int[][] sc = ((CandidateGrid) newState).toIntGrid();
    if ((sc==null) || (sc.length==0))
      return true;
    // Only the argument is examined, and every int of every row is added, so this grid's own
    // entries play no part.
    int result2 = 0;
    for (int ii=0; ii<sc.length; ii++)
    {
      for (int jj=0; jj<sc[ii].length; jj++)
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
          case 0 : key = 107;
                   break;
          case 1 : key = 51;
                   break;
          case 2 : key = 72;
                   break;
          case 3 : key = 23;
                   break;
          default : key = 102;
        }
        tmpChar[j] = (char) (tmpChar[j] ^ key);
     }
      return new String(tmpChar);
   }
}
