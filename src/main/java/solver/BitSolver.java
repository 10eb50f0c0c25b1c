/*
 * Holds one record made of five numbers and four arrays of per-row bit sets, and can write it out,
 * read it back and compare it with another; its main work is solve, which narrows those bit sets
 * against a grid that a BitCounter builds from a long value. solve filters each row's first code
 * through a slot mask and derives from the grid an allowed index range for each of three
 * quantities A, B and C. It marks every index that any row allows as BOUND, then turns each row's
 * bit sets into UNKNOWN/BOUND/FIXED state arrays and prunes them with index-sum rules linking A to
 * B and C. The pruned rows become row objects, which are tested against per-row column objects
 * through matrices of 1, 0 and -1. Working arrays, the counters left by evaluateRow, and the rows
 * and columns vectors are all shared fields, so the steps depend on the call order solve uses.
 */
package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class BitSolver
{
    /**
     * kind, group and series take no part in solve; they are carried only through the
     * constructors, accessors, writeTo and sameAs.
     */
    private int kind = 0;
    private int group = 0;
    private int series = 0;
    /**
     * count bounds the rows checked by checkFixedBits and the number of first codes that writeTo
     * and readFrom handle; solve sets it to size before it rebuilds the codes.
     */
    private int count;
    /**
     * size bounds the row loops of the solver; computeDomains overwrites it with the number of
     * rows whose filtered first code is nonzero, so it can shrink across calls.
     */
    private int size;
    /**
     * One slot bit set per row; maskFromRow keeps only the bits that bitMask also allows, and
     * solve overwrites these entries with the filtered result.
     */
    private int[] firstCodes;
    /**
     * The second, third and fourth codes are per-row bit sets over value indices 0..slotCount for
     * A, B and C; checkFixedBits clips them to the domains, and solve rebuilds them from the
     * pruned rows.
     */
    private int[] secondCodes;
    private int[] thirdCodes;
    private int[] fourthCodes;

    /**
     * rowMask[i] is firstCodes[i] limited to bitMask; maskFromRow writes it as a side effect while
     * computeDomains runs.
     */
    private int rowMask[];
    /**
     * Working bit sets of the A, B and C values of each row; they pass between this bit form and
     * the state-array form held in stateA, stateB and stateC.
     */
    private int firstBits[] ;
    private int secondBits[];
    private int thirdBits[];

    private int width;
    /**
     * bitMask[i] is 1 when bit i of the mask given to solve is set and 0 otherwise; it has
     * slotCount entries, one per slot.
     */
    private int[] bitMask;

    /**
     * One entry per value 0..slotCount, which is why these arrays are one longer than the slot
     * count; evaluateRow replaces them with a single row's interval, and computeDomains then turns
     * them into the union over all rows.
     */
    private int[] domainA = new int[AppConfig.slotCount + 1];
    private int[] domainB = new int[AppConfig.slotCount + 1];
    private int[] domainC = new int[AppConfig.slotCount + 1];

    /**
     * State arrays of the row being propagated; loadRowState fills them and storeRowState reads
     * them back, and the same three arrays are reused for every row.
     */
    private int[] stateA = new int[AppConfig.slotCount + 1];
    private int[] stateB = new int[AppConfig.slotCount + 1];
    private int[] stateC = new int[AppConfig.slotCount + 1];


    /**
     * UNKNOWN is 0, so freshly allocated state and domain arrays start with every entry UNKNOWN;
     * BOUND means allowed but not chosen, and FIXED means chosen.
     */
    private static int UNKNOWN = 0;
    private static int BOUND = 1;
    private static int FIXED = 2;

    /**
     * These six counters hold the result of the most recent evaluateRow call; propagateStates
     * reads onlyA and onlyB from whichever row was evaluated last, and buildColumns copies all six
     * into each column object.
     */
    private int highBound = 0;
    private int lowBound = 0;

    private int hitsA = 0;
    private int hitsB = 0;
    private int onlyA = 0;
    private int onlyB = 0;

    /**
     * columns holds one ImageInfoReader per row, built by buildColumns; rows holds one
     * PanelTimerListener per row, built by propagateRows and replaced by pickRowCombined. Each is
     * emptied before it is refilled.
     */
    Vector columns = new Vector();
    Vector rows = new Vector();

    /**
     * Turns the long passed to solve into the byte grid that evaluateRow reads; only entries 0, 1
     * and 2 of each slot row are used.
     */
    private BitCounter table = new BitCounter();

    /**
     * Leaves the code arrays null, so setFirstCodes, setFourthCodes, sameAs and solve need the
     * arrays supplied first, by readFrom or the setters that allocate.
     */
    public BitSolver(int kind, int group, int series)
    {
       this.kind = kind;
       this.group = group;
       this.series = series;
    }

    /**
     * Copies each array element by element, so later changes to the caller's arrays do not reach
     * this object; count and size are stored as given and are not checked against the array
     * lengths.
     */
    public BitSolver (int kind,int group,int series,int count,int size,
                    int code[],int code2[],
                    int code3[],int code4[])
    {
         this.kind = kind;
         this.group = group;
         this.series = series;
         this.count = count;
         this.size = size;

         firstCodes = new int[code.length];
         for (int i = 0; i < firstCodes.length; i++)
         {
           firstCodes[i] = code[i];
         }
         secondCodes = new int[code2.length];
         for (int i = 0; i < secondCodes.length; i++)
         {
           secondCodes[i] = code2[i];
         }
         thirdCodes = new int[code3.length];
         for (int i = 0; i < thirdCodes.length; i++)
         {
          thirdCodes[i] = code3[i];
         }
         fourthCodes = new int[code4.length];
         for (int i = 0; i < fourthCodes.length; i++)
         {
            fourthCodes[i] = code4[i];
         }
    }

    /**
     * Starts with zero counts and null code arrays; readFrom or the allocating setters must supply
     * the arrays before any other method uses them.
     */
    public BitSolver () {}

    public void setKind(int kind)
    {
       this.kind = kind;
    }

    public int getKind()
    {
       return this.kind;
    }

    public void setGroup(int group)
    {
       this.group = group;
    }

    public int getGroup()
    {
       return group;
    }

    public void setSeries(int series)
    {
       this.series = series;
    }

    public int getSeries()
    {
        return this.series;
    }

    public void setCount(int count)
    {
       this.count = count;
    }

    public int getCount()
    {
       return count;
    }

    public void setSize(int size)
    {
       this.size = size;
    }

    public int getSize()
    {
        return size;
    }

    /**
     * Copies into the existing firstCodes array without reallocating, so firstCodes must already
     * hold at least codes.length entries, and entries past that keep their old values; solve sizes
     * firstCodes to rowMask before calling this.
     */
    public void setFirstCodes(int[] codes)
    {
        for (int i = 0; i < codes.length; i++)
        {
           this.firstCodes[i] = codes[i];
        }
    }

    /**
     * Returns the internal array itself, so the caller's changes show up in this object; the other
     * code getters do the same.
     */
    public int [] getFirstCodes()
    {
       return firstCodes;
    }

    public int [] getSecondCodes()
    {
         return secondCodes;
    }

    public void setSecondCodes(int[] codes)
    {
        // Unlike setFirstCodes, this allocates a fresh array of the given length, so the old
        // length and contents are dropped.
        secondCodes = new int[codes.length];
        for (int i = 0; i < codes.length; i++)
        {
          secondCodes[i] = codes[i];
        }
    }

    public int [] getThirdCodes()
    {
        return thirdCodes;
    }

    public void setThirdCodes(int[] codes)
    {
        thirdCodes = new int[codes.length];
        for (int i = 0; i < codes.length; i++)
        {
          thirdCodes[i] = codes[i];
        }
    }

    public int [] getFourthCodes()
    {
       return fourthCodes;
    }

    /**
     * Copies in place like setFirstCodes, so fourthCodes must already exist with at least
     * codes.length entries.
     */
    public void setFourthCodes(int[] codes)
    {
        for (int i = 0; i < codes.length; i++)
        {
          fourthCodes[i] = codes[i];
        }
    }

    /**
     * Reads from the stream's current position: count, then size, then count first codes, then
     * size entries each for the second, third and fourth codes. kind, group and series keep their
     * current values.
     */
    public void readFrom(ObjectInputStream input)
    {
        try
        {
            this.count = input.readInt();
            this.size  = input.readInt();

            // Each array is sized from the counts just read, so after a read that completes, the
            // array lengths match count and size.
            firstCodes = new int[this.count];
            for (int i = 0; i < this.count; i++)
            {
                firstCodes[i] = input.readInt();
            }

            secondCodes = new int[this.size];
            for (int i = 0; i < this.size; i++)
            {
                secondCodes[i] = input.readInt();
            }

            thirdCodes = new int[this.size];
            for (int i = 0; i < this.size; i++)
            {
                thirdCodes[i] =  input.readInt();
            }
            fourthCodes = new int[this.size];
            for (int i = 0; i < this.size; i++)
            {
                fourthCodes[i] = input.readInt();
            }
        }
        catch (IOException ex)
        {
            // An IOException ends the read early and only its message is printed; fields read
            // before the failure keep their new values, and an array being read may stay partly
            // filled with zeros.
            System.out.println(decode("") + ex.getMessage());
        }
    }

    /**
     * Writes kind, group, series, count and size, then count first codes and size entries from
     * each of the other three arrays; each array must hold at least that many entries.
     */
    public void writeTo(ObjectOutputStream output)
    {
        try
        {
            output.writeInt(kind);
            output.writeInt(group);
            output.writeInt(series);
            output.writeInt(count);
            output.writeInt(size);
            for (int i = 0; i < count; i++)
            {
                output.writeInt(firstCodes[i]);
            }
            for (int i = 0; i < size; i++)
            {
                output.writeInt(secondCodes[i]);
            }
            for (int i = 0; i < size; i++)
            {
                output.writeInt(thirdCodes[i]);
            }
            for (int i = 0; i < size; i++)
            {
                output.writeInt(fourthCodes[i]);
            }
        }
        catch (IOException ex)
        {
            // A failed write is reported only by printing its message, and the method returns
            // normally.
            System.out.println(decode("") + ex.getMessage());
        }
    }

    public boolean sameAs(BitSolver bs)
    {
        // Two objects match only when all five numbers agree, all four array lengths agree and
        // every element agrees; both objects need all four arrays set, because their lengths are
        // read before any element.
        if ( this.kind == bs.kind &&
             this.group == bs.group &&
             this.series == bs.series &&
             this.count == bs.count &&
             this.size == bs.size &&
             this.firstCodes.length == bs.firstCodes.length &&
             this.secondCodes.length == bs.secondCodes.length &&
             this.thirdCodes.length == bs.thirdCodes.length &&
             this.fourthCodes.length == bs.fourthCodes.length)
        {
            for ( int i = 0; i < this.firstCodes.length; i++)
            {
                if (this.firstCodes[i] != bs.firstCodes[i])
                {
                     return false;
                }
            }

            for ( int i = 0; i < this.secondCodes.length; i++)
            {
                if (this.secondCodes[i] != bs.secondCodes[i])
                {
                     return false;
                }
            }

            for (int i = 0; i < this.thirdCodes.length; i++)
            {
                if (this.thirdCodes[i] != bs.thirdCodes[i])
                {
                    return false;
                }
            }

            for (int i = 0; i < this.fourthCodes.length; i++)
            {
                if (this.fourthCodes[i] != bs.fourthCodes[i])
                {
                    return false;
                }
            }

        }
        else
        {
            return false;
        }
        // Reached only after every element comparison has passed.
        return true;
    }

    /**
     * Runs the whole narrowing: filter the rows by mask, build domains from the grid of mk, clip
     * the codes to them, propagate each row, then test the rows against the columns. When that
     * fails it rebuilds the codes from the row objects and propagates once more. It needs size no
     * larger than firstCodes.length, and count no larger than the lengths of the second, third and
     * fourth codes. The literal empty string is returned only on first-pass success; every other
     * path returns a decode result.
     */
    public String solve (long mk, int mask)
    {
        // All working arrays are reallocated here, so only the code arrays, size and count carry
        // over from an earlier call, and an earlier call may already have rewritten them.
        rowMask = new int[firstCodes.length];
        firstBits   = new int[secondCodes.length];
        secondBits   = new int[thirdCodes.length];
        thirdBits   = new int[fourthCodes.length];
        domainA = new int[AppConfig.slotCount + 1];
        domainB = new int[AppConfig.slotCount + 1];
        domainC = new int[AppConfig.slotCount + 1];

        stateA = new int[AppConfig.slotCount + 1];
        stateB = new int[AppConfig.slotCount + 1];
        stateC = new int[AppConfig.slotCount + 1];

        int count = 0;
        boolean valid = true;

        // compute the bit masks of the given mask
        buildMask(mask);

        // Must come after buildMask because maskFromRow reads bitMask; it also fills rowMask and
        // shrinks size to the number of rows with a nonzero filtered code.
        computeDomains(mk);

        // Clips the second to fourth codes to the union domains into firstBits, secondBits and
        // thirdBits; a false result marks the run as not valid, but the clipped bits are still
        // used.
        valid = checkFixedBits();

        // Counts the rows in which at least one of the three clipped bit sets is nonempty.
        for (int i = 0; i < firstBits.length; i++)
        {
           if (firstBits[i] != 0 ||
               secondBits[i] != 0 ||
               thirdBits[i] != 0)
           {
              count++;
           }
        }

        // Nothing is propagated when no row has a nonempty bit set, or when fewer than two rows
        // are left after computeDomains.
        if (count == 0 || size <= 1)
        {
          return decode("");
        }
        else
        {
          int length = firstBits.length;
          // Runs only when the clipped arrays are longer than the reduced size. The three bit
          // arrays are cut to their first size rows and rowMask is compacted to its nonzero
          // entries. Example: four rows, size reduced to 2 and rowMask {5, 0, 3, 0} give d = {5,
          // 3}, and the bit arrays keep rows 0 and 1.
          if (length > size)
          {
             int a[] = new int[size];
             int b[] = new int[size];
             int c[] = new int[size];
             int d[] = new int[size];
             int delete = 0;
             for (int i = 0; i < length; i++)
             {
               if ( i < size)
               {
                  a[i] = firstBits[i];
                  b[i] = secondBits[i];
                  c[i] = thirdBits[i];
               }
               if (rowMask[i] > 0)
               {
                 d[delete] = rowMask[i];
                 delete ++;
               }
             }
             firstBits = null; secondBits = null; thirdBits = null; rowMask = null;
             firstBits = new int[a.length]; secondBits = new int[b.length];
             thirdBits = new int[c.length]; rowMask = new int[d.length];

             // From here on, the bit arrays and rowMask each hold exactly size rows.
             firstBits = a; secondBits = b; thirdBits = c; rowMask = d;
             // Resized to match rowMask so that the in-place copy of setFirstCodes fills it
             // completely; the changed shape also marks the run as not valid.
             firstCodes = new int[rowMask.length];
             valid = false;
          }
          // firstCodes now holds the already filtered codes, so the second computeDomains call
          // below reads bits that bitMask has already passed.
          setFirstCodes(rowMask);

          // Once valid is false, each later step still runs for its side effects, but its result
          // is ignored so the false is kept.
          if (valid)
          {
              valid = propagateRows();
          }
          else
          {
              propagateRows();
          }

          if (valid)
          {
              valid = refineAll(mk);
          }
          else
          {
              refineAll(mk);
          }

          // On first-pass success the method returns at once, leaving rows and columns as the
          // steps above built them and the code arrays unchanged.
          if (valid)
          {
             //all rows OK
             return "";
          }

          // Otherwise the row objects, as refineAll changed them, become the new bit sets; domains
          // are recomputed from the filtered first codes, and each row is propagated again against
          // them.
          rebuildMasks();

          computeDomains(mk);

          propagateRows();

          // Recounts the nonempty rows after the second propagation; the same early return applies
          // if none is left.
          count = 0;
          for (int i = 0; i < firstBits.length; i++)
          {
             if (firstBits[i] != 0 ||
                 secondBits[i] != 0 ||
                 thirdBits[i] != 0)
             {
                count++;
             }
          }
          if (( count == 0 ) || size <= 1)
          {
             return decode("");
          }
          // remove null rows
          this.count = size;
          // The code arrays are rebuilt with size entries and count set to size, and rows whose
          // three bit sets are all empty are skipped, so trailing entries stay zero. Example: rows
          // (1,0,0), (0,0,0) and (2,4,1) with size 3 give {1,2,0}, {0,4,0} and {0,1,0}.
          secondCodes = new int[size]; thirdCodes = new int[size]; fourthCodes = new int[size];
          int delete = 0;
          for (int i = 0; i < firstBits.length; i ++)
          {
              if (firstBits[i] != 0 ||
                  secondBits[i] != 0 ||
                  thirdBits[i] != 0)
              {
                  secondCodes[delete] = firstBits[i];
                  thirdCodes[delete] = secondBits[i];
                  fourthCodes[delete] = thirdBits[i];

                  delete ++;
              }
          }

          // The rebuilt codes are left in the fields for the caller; the returned string does not
          // depend on them.
          String code = decode("");
          return code;
        }
     }

     /**
      * Expands the low slotCount bits of mask into a 0/1 array. Example: mask 5 gives 1 at indices
      * 0 and 2 and 0 elsewhere. The Math.pow value cast to int equals 1 << i for i below 31.
      */
     private void buildMask(int mask)
     {
       bitMask = new int[AppConfig.slotCount];
       for (int i = 0; i < AppConfig.slotCount; i++)
       {
          if ((mask & ((int) Math.pow(2.0, (double) i))) != 0)
          {
              bitMask[i] = 1;
          }
       }
     }

    //---- propagate rows to refine each row--------------
    private boolean propagateRows()
    {
        // For each of the first size rows, this expands the bit sets into state arrays, prunes
        // them, records a row object and writes the pruned states back as bits. It returns false
        // if pruning demoted an entry in any row.
        boolean valid = true;
        int size = this.size;
        // rows is rebuilt from scratch, so its index i lines up with row i of the bit arrays.
        this.rows.removeAllElements();

        for (int i = 0; i < size; i++)
        {
            loadRowState (i);
            if (valid)
            {
                valid = propagateStates();
            }
            else
            {
                propagateStates();
            }
            // The row object receives the state arrays after pruning and before loadRowState
            // rewrites them for the next row.
            this.rows.add(new PanelTimerListener(this, stateA, stateB, stateC));
            storeRowState(i);
        }
        return valid;
    }

    /**
     * Turns one row's three bit sets into state arrays over values 0..slotCount: a set bit gives
     * FIXED, and otherwise the union domain chooses between BOUND and UNKNOWN. Example:
     * firstBits[row] = 5 with domainA BOUND at 1 gives stateA FIXED at 0 and 2, BOUND at 1 and
     * UNKNOWN elsewhere.
     */
    private void loadRowState (int row)
    {
        int mask1 = firstBits[row];
        int mask2 = secondBits[row];
        int mask3 = thirdBits[row];
        for (int k = 0; k < AppConfig.slotCount + 1; k++)
        {
            // Converting through double and back leaves 1 << k unchanged, since a double holds any
            // int exactly.
            double value = (double) (1 << k);
            if ((mask1 & (int) value) != 0)
            {
                stateA[k] = FIXED;
            }
            else
            {
                if (domainA[k] == BOUND)
                {
                   stateA[k] = BOUND;
                }
                else
                {
                   stateA[k] = UNKNOWN;
                }
            }

            if ((mask2 & (int)value) != 0)
            {
                stateB[k] = FIXED;
            }
            else
            {
                if (domainB[k] ==BOUND)
                {
                   stateB[k] = BOUND;
                }
                else
                {
                   stateB[k] = UNKNOWN;
                }
            }

            if ((mask3 & (int) value) != 0)
            {
                stateC[k] = FIXED;
            }
            else
            {
                if ( domainC[k] == BOUND)
                {
                  stateC[k] = BOUND;
                }
                else
                {
                  stateC[k] = UNKNOWN;
                }
            }
        }
    }

    /**
     * Gathers the FIXED indices back into bit sets, so BOUND and UNKNOWN both become 0 bits; only
     * FIXED survives the round trip through loadRowState.
     */
    private void storeRowState (int row)
    {
        int fValue = 0;
        int sValue = 0;
        int tValue = 0;
        for (int i = 0; i < AppConfig.slotCount + 1; i++)
        {
            if (this.stateA[i] == FIXED)
            {
              fValue = fValue | (1 << i);
            }

            if (this.stateB [i] == FIXED)
            {
              sValue = sValue | (1 << i);
            }

            if (this.stateC[i] == FIXED)
            {
              tValue = tValue | (1 << i);
            }
        }
        firstBits[row] = fValue;
        secondBits[row] = sValue;
        thirdBits[row] = tValue;
    }
    //---------------------------------
    private int[] maskFromRow(int index)
    {
        // Keeps the slot bits of firstCodes[index] that bitMask also allows, returning them as a
        // 0/1 array and storing the same set as an int in rowMask[index]. Example: code 6 with
        // bitMask allowing slots 1 and 3 gives rowMask 2 and a 1 only at index 1.
        int mask[] = new int[AppConfig.slotCount];
        int source = firstCodes[index];
        int result = 0;

        for (int i = 0; i < AppConfig.slotCount; i++)
        {
           if (bitMask[i] == 1 && ((1 << i) & source) != 0)
           {
               mask[i] = 1;
               result = result | (1 << i);
           }
           else
           {
               mask[i] = 0;
           }
        }
        rowMask[index] = result;
        return mask;
    }

    // evaluate all rows of mask and compute domains of A, B, C
    private void computeDomains (long mk)
    {
        // Each row with a nonzero filtered code gets its own three domains from evaluateRow,
        // copied into these local per-row tables; rows with a zero code leave all-zero entries,
        // which read as UNKNOWN.
        int count = this.size;
        int domainA[][] = new int[count][this.domainA.length];
        int domainB[][] = new int[count][this.domainB.length];
        int domainC[][] = new int[count][this.domainC.length];

        int valid = 0;

        for (int i = 0; i < count; i ++)
        {
            int rowCode[] = maskFromRow(i);

            if (rowMask[i] > 0)
            {
                evaluateRow(mk, rowCode);

                for (int j = 0; j < this.domainA.length; j++)
                {
                    domainA[i][j] = this.domainA[j];
                    domainB[i][j] = this.domainB[j];
                    domainC[i][j] = this.domainC[j];

                }
                valid ++;
            }
        }
        // From here on, size counts only the rows with a nonzero filtered code, while the loop
        // below still covers the original count.
        this.size = valid;
        // A value index ends up BOUND when any evaluated row marks it BOUND, so the result is the
        // union of the row intervals. Example: A intervals 1..2 and 4..4 give BOUND at 1, 2 and 4
        // and UNKNOWN elsewhere.
        for (int i = 0; i < this.domainA.length; i++)
        {
            // reset all intervals
            this.domainA[i] = BitSolver.UNKNOWN;
            this.domainB[i] = BitSolver.UNKNOWN;
            this.domainC[i] = BitSolver.UNKNOWN;
            // set interval regarding to current values
            for (int j = 0; j < count; j++)
            {
                if (domainA[j][i] != BitSolver.UNKNOWN)
                {
                    this.domainA[i] = BitSolver.BOUND;
                }
                if (domainB[j][i] != BitSolver.UNKNOWN)
                {
                    this.domainB[i] = BitSolver.BOUND;
                }
                if (domainC[j][i] != BitSolver.UNKNOWN)
                {
                    this.domainC[i] = BitSolver.BOUND;
                }
            }
        }
    }

    /**
     * Over the slots selected in code, this counts grid entries in column 1 (hitsA) and column 2
     * (hitsB), and also where that column is the only one of 0, 1 and 2 set (onlyA, onlyB).
     * highBound counts selected slots with column 1 or 2 set, and lowBound counts those among them
     * with column 0 clear.
     */
    private void evaluateRow(long mk,int[] code)
    {
        // The grid is rebuilt from mk on every call and must have at least slotCount rows of at
        // least three entries.
        byte serieCode[][] = table.toGrid(mk);
        // determine the interval of a
        this.highBound = 0;
        this.lowBound = 0;
        this.hitsA = 0;
        this.hitsB = 0;
        this.onlyA = 0;
        this.onlyB = 0;
        for (int i = 0; i < AppConfig.slotCount; i ++)
        {
            this.hitsA = ( serieCode [i][1] == 1 && code [i] == 1 ) ? this.hitsA + 1 : this.hitsA;
            this.onlyA = ( serieCode[i][1] == 1 && serieCode[i][0] == 0 && serieCode[i][2] == 0 && code[i] == 1) ? this.onlyA + 1 : this.onlyA;
            this.hitsB = ( serieCode [i][2] == 1 && code [i] == 1 ) ? this.hitsB + 1 : this.hitsB;
            this.onlyB = ( serieCode[i][2] == 1 && serieCode[i][0] == 0 && serieCode[i][1] == 0 && code[i] == 1) ? this.onlyB + 1 : this.onlyB;

            this.highBound = ((serieCode[i][1] == 1 || serieCode[i][2] == 1 ) && code[i] == 1 ) ? this.highBound + 1 : this.highBound;
            this.lowBound = ((serieCode[i][1] == 1 || serieCode[i][2] == 1 ) && code[i] == 1 && serieCode[i][0] == 0) ? this.lowBound + 1 : this.lowBound;
        }
        // assign the interval for b
        this.domainA = new int[AppConfig.slotCount + 1];
        for (int i = 0; i < this.lowBound; i ++)
        {
           this.domainA[i] = BitSolver.UNKNOWN;
        }
        // Each only count is at most its hits count, lowBound is at most highBound, and none
        // exceeds slotCount, so every interval is nonempty and fits in slotCount + 1 entries.
        for (int i = this.lowBound; i <= this.highBound; i++)
        {
           this.domainA[i] = BitSolver.BOUND;
        }
        for (int i = this.highBound + 1; i < AppConfig.slotCount + 1; i ++)
        {
           this.domainA[i] = BitSolver.UNKNOWN;
        }
        // assign the interval for c
        this.domainB = new int[AppConfig.slotCount + 1];
        for (int i = this.onlyA; i <= this.hitsA; i ++)
        {
           this.domainB[i] = BitSolver.BOUND;
        }
        for (int i = this.hitsA + 1; i < AppConfig.slotCount + 1; i ++)
        {
           this.domainB[i] = BitSolver.UNKNOWN;
        }
        // assign the interval for d
        this.domainC = new int[AppConfig.slotCount + 1];
        for (int i = this.onlyB; i <= this.hitsB; i ++)
        {
           this.domainC[i] = BitSolver.BOUND;
        }
        for (int i = this.hitsB + 1; i < AppConfig.slotCount + 1; i ++)
        {
           this.domainC[i] = BitSolver.UNKNOWN;
        }
    }

    /**
     * For each of the first count rows, keeps the bits of the second, third and fourth codes whose
     * value index is BOUND in domains A, B and C. Example: secondCodes[i] = 6 with domainA BOUND
     * only at 1 gives firstBits[i] = 2 and a false result. Bits above slotCount are never
     * examined, so they are dropped without affecting the result.
     */
    private boolean checkFixedBits()
    {
        int length = this.count;
        boolean noError = true;
        for (int i = 0; i < length; i ++)
        {
            int value = 0;
            int valueB = 0;
            int valueC = 0;
            for (int j = 0; j < this.domainA.length; j ++)
            {
               int v = 1 << j;
               if ((v & this.secondCodes[i]) != 0)
               {
                   if (this.domainA[j] == BitSolver.UNKNOWN)
                   {
                      noError = false;
                   }
                   else
                   {
                      value = value | (1 << j);
                   }
               }

               if ((v & this.thirdCodes[i]) != 0)
               {
                   if (this.domainB[j] == BitSolver.UNKNOWN)
                   {
                      noError = false;
                   }
                   else
                   {
                      valueB = valueB | (1 << j);
                   }
               }

               if ((v & this.fourthCodes[i]) != 0)
               {
                  if (this.domainC[j] == BitSolver.UNKNOWN)
                  {
                    noError = false;
                  }
                  else
                  {
                    valueC = valueC | (1 << j);
                  }
               }
            }
            this.firstBits[i] = value;
            this.secondBits[i] = valueB;
            this.thirdBits[i] = valueC;
        }
        return noError;
    }

    /**
     * Prunes the current row's state arrays by demoting FIXED entries to BOUND when they cannot
     * take part in an index sum: A at j + k against B at one of j, k and C at the other. The C, B
     * and A blocks run in that order, so later blocks see earlier demotions. Returns false if any
     * entry was demoted.
     */
    private boolean propagateStates()
    {
        boolean valid = true;

        // C is pruned only when it has a FIXED entry and at least one of B or A has one too.
        if (containsFixed(stateC) &&
            (containsFixed(stateB) ||
            containsFixed(stateA)))
        {
           // With no FIXED A, a FIXED C index j survives if some FIXED B index k has A at j + k
           // BOUND or FIXED. Example: B FIXED at 1 and A BOUND at 3 keep C FIXED at 2.
           if (!containsFixed(stateA))
           {
              for (int j = 0; j < AppConfig.slotCount + 1; j ++)
              {
                  boolean found = false;
                  for (int k = 0; k < AppConfig.slotCount + 1 && (k + j) < (AppConfig.slotCount + 1); k ++)
                  {
                      if (stateC[j] == BitSolver.FIXED && stateB[k] == BitSolver.FIXED && stateA[j + k] != BitSolver.UNKNOWN)
                      {
                         found = true;
                         break;
                      }
                  }
                  if (!found && stateC[j] == BitSolver.FIXED)
                  {
                      stateC[j] = BitSolver.BOUND;
                      valid = false;
                  }
              }
           }
           else if ( !containsFixed (stateB))
           {
              // With FIXED A but no FIXED B, c is the highest FIXED A index, and every FIXED C
              // index above c minus onlyA is demoted, where onlyA comes from the last evaluateRow
              // call. Example: c = 5 and onlyA = 2 demote FIXED C entries at 4 and above.
              int c = -1;
              for (int j = AppConfig.slotCount; j >= 0 && c < 0; j--)
              {
                if (stateA[j] == BitSolver.FIXED)
                {
                  c = j;
                }
              }
              for (int j = AppConfig.slotCount; j > c - this.onlyA; j --)
              {
                 if (stateC[j] == BitSolver.FIXED)
                 {
                     stateC[j] = BitSolver.BOUND;
                     valid = false;
                 }
              }
           }
           else
           {
              // With FIXED entries in A, B and C, the sum j + k must land on a FIXED A index; a
              // BOUND one is not enough here.
              for (int j = 0; j < AppConfig.slotCount+1; j ++)
              {
                  boolean found = false;
                  for (int k = 0; k < AppConfig.slotCount+1 && (k + j) < (AppConfig.slotCount+1); k ++)
                  {
                      if (stateC[j] == BitSolver.FIXED &&
                          stateB[k] == BitSolver.FIXED &&
                          stateA[j + k] == BitSolver.FIXED)
                      {
                          found = true;
                          break;
                      }
                  }
                  if (!found && stateC[j] == BitSolver.FIXED)
                  {
                      stateC [j] = BitSolver.BOUND;
                      valid = false;
                  }
              }
           }
        }

        // B is pruned by the same three rules with B and C swapped and onlyB in place of onlyA,
        // and it is tested against C as already pruned above.
        if (containsFixed(stateB) && (containsFixed (stateC) || containsFixed(stateA)))
        {
            if (!containsFixed(stateA))
            {
               for (int j=0; j < (AppConfig.slotCount+1); j ++)
               {
                   boolean found = false;
                   for (int k = 0; k < AppConfig.slotCount+1 && (k + j) < (AppConfig.slotCount+1); k ++)
                   {
                       if (stateB[j] == BitSolver.FIXED &&
                           stateC[k] == BitSolver.FIXED &&
                           stateA[j + k] != BitSolver.UNKNOWN)
                       {
                          found = true;
                          break;
                       }
                   }
                   if (!found && stateB[j] == BitSolver.FIXED)
                   {
                       stateB[j] = BitSolver.BOUND;
                       valid = false;
                   }
               }
            }
            else if ( !containsFixed (stateC))
            {
               int c = -1;
               for (int j = AppConfig.slotCount; j >= 0 && c < 0; j--)
               {
                   if (stateA[j] == BitSolver.FIXED)
                   {
                      c = j;
                   }
               }

               for (int j = AppConfig.slotCount ; j > (c - this.onlyB); j --)
               {
                   if (stateB[j] == BitSolver.FIXED)
                   {
                       stateB[j] = BitSolver.BOUND;
                       valid = false;
                   }
               }
            }
            else
            {
               for (int j = 0; j < AppConfig.slotCount+1; j ++)
               {
                   boolean found = false;
                   for (int k = 0; k < AppConfig.slotCount+1 && (k + j) < (AppConfig.slotCount+1); k ++)
                   {
                      if (stateB[j] == BitSolver.FIXED &&
                          stateC[k] == BitSolver.FIXED &&
                          stateA[j + k] == BitSolver.FIXED)
                      {
                          found = true;
                          break;
                      }
                   }
                   if (!found && stateB[j] == BitSolver.FIXED)
                   {
                      stateB[j] = BitSolver.BOUND;
                      valid = false;
                   }
               }
            }
         }

          // A is pruned last, and only when it has a FIXED entry.
          if (containsFixed (stateA))
          {
             // With FIXED B and C, a FIXED A index j survives only if it splits as k plus j - k
             // with B FIXED at k and C FIXED at j - k. Example: with B FIXED only at 1 and C only
             // at 2, A FIXED at 3 stays and A FIXED at 5 is demoted.
             if(containsFixed (stateB) && containsFixed (stateC))
             {
                for (int j = 0; j < AppConfig.slotCount+1; j ++)
                {
                    if (stateA[j] == BitSolver.FIXED)
                    {
                        boolean found = false;
                        for (int k = 0; k <= j; k ++)
                        {
                            if (stateB[k] == FIXED && stateC[j - k] == BitSolver.FIXED)
                            {
                               found = true;
                               break;
                            }
                        }
                        if (!found)
                        {
                           stateA[j] = BitSolver.BOUND;
                           valid = false;
                        }
                    }
                }
              }
              else if (containsFixed (stateB))
              {
                 // B has FIXED entries and C has none. B is cut above the highest FIXED A index,
                 // then A is cut below the lowest FIXED B index. Each FIXED B then needs a BOUND C
                 // index k with A FIXED at its index plus k, and each FIXED A needs a FIXED B at k
                 // with C BOUND at the difference.
                 int c = -1;
                 for (int j = AppConfig.slotCount; j >= 0 && c < 0 ; j --)
                 {
                     if (stateA[j] == BitSolver.FIXED)
                     {
                         c = j;
                     }
                 }
                 for (int j = AppConfig.slotCount; j > c; j --)
                 {
                     if (stateB[j] == BitSolver.FIXED)
                     {
                        stateB[j] = BitSolver.BOUND;
                        valid = false;
                     }
                 }
                 c = -1;
                 for (int j = 0; j < AppConfig.slotCount+1 && c < 0; j ++)
                 {
                     if (stateB[j] == BitSolver.FIXED)
                     {
                        c = j;
                     }
                 }
                 for (int j = 0; j < c; j ++)
                 {
                     if (stateA[j] == BitSolver.FIXED)
                     {
                        stateA[j] = BitSolver.BOUND;
                        valid = false;
                     }
                 }
                 for (int j = 0; j < stateB.length; j ++)
                 {
                     if (stateB[j] == BitSolver.FIXED)
                     {
                        boolean delete = true;
                        for (int k = 0; k < stateC.length; k++)
                        {
                            if (stateC[k] == BitSolver.BOUND &&
                               stateA[j + k] == BitSolver.FIXED)
                            {
                               delete = false;
                               break;
                            }
                        }
                        if (delete)
                        {
                           valid = false;
                           stateB[j] = BitSolver.BOUND;
                        }
                     }
                 }
                 // The A check runs only if FIXED B entries remain; without them no split could be
                 // found, and every FIXED A would be demoted.
                 if (containsFixed (stateB))
                 {
                    for (int j = 0; j < stateA.length; j ++)
                    {
                        if (stateA[j] == BitSolver.FIXED)
                        {
                           boolean delete = true;
                           for (int k = 0; j >= k && k < stateB.length; k ++)
                           {
                               if (stateB[k] == BitSolver.FIXED &&
                                   stateC[j - k] == BitSolver.BOUND)
                               {
                                  delete = false;
                                  break;
                               }
                           }
                           if (delete)
                           {
                               valid = false;
                               stateA[j] = BitSolver.BOUND;
                           }
                        }
                    }
                 }
              }
              else if (containsFixed (stateC))
              {
                  // Mirror of the branch above with C in place of B: here C has FIXED entries and
                  // B has none.
                  int c = -1;
                  for (int j = AppConfig.slotCount; j >= 0 && c < 0; j --)
                  {
                      if (stateA[j] == BitSolver.FIXED)
                      {
                         c = j;
                      }
                  }
                  for (int j = AppConfig.slotCount; j > c; j --)
                  {
                      if (stateC[j] == BitSolver.FIXED)
                      {
                          valid = false;
                          stateC[j] = BitSolver.BOUND;
                      }
                  }
                  c = -1;
                  for (int j = 0; j < AppConfig.slotCount+1 && c < 0; j ++)
                  {
                      if (stateC[j] == BitSolver.FIXED)
                      {
                         c = j;
                      }
                  }
                  for (int j = 0; j < c; j ++)
                  {
                     if (stateA[j] == BitSolver.FIXED)
                     {
                        stateA[j] = BitSolver.BOUND;
                        valid = false;
                     }
                   }
                  for (int j = 0; j < stateC.length; j ++)
                  {
                      if (stateC[j] == BitSolver.FIXED)
                      {
                         boolean delete = true;
                         for (int k = 0; k < stateB.length; k ++)
                         {
                             if (stateB[k] == BitSolver.BOUND &&
                                 stateA[j + k] == BitSolver.FIXED)
                             {
                                 delete = false;
                                 break;
                             }
                         }
                         if (delete)
                         {
                              valid = false;
                              stateC[j] = BitSolver.BOUND;
                         }
                       }
                  }

                 if (containsFixed(stateC))
                 {
                    for (int j = 0; j < stateA.length; j ++)
                    {
                       if (stateA[j] == BitSolver.FIXED)
                       {
                           boolean delete = true;
                           for (int k = 0; j >= k && k < stateC.length; k ++)
                           {
                              if (stateC[k] == BitSolver.FIXED &&
                                stateB[j - k] == BitSolver.BOUND)
                              {
                                 delete = false;
                                 break;
                              }
                           }
                           if (delete)
                           {
                               valid = false;
                               stateA[j] = BitSolver.BOUND;
                           }
                       }
                    }
                 }
             }
          }
         return valid;
    }

    private boolean containsFixed(int[] states)
    {
        // Linear scan; an empty array counts as having no FIXED entry.
        for ( int i = 0; i < states.length; i ++)
        {
              if ( states[i] == BitSolver.FIXED)
              {
                    return true;
              }
        }
        return false;
    }

  private boolean refineAll(long mk)
  {
        // size here is the number of row objects, which propagateRows set from this.size at that
        // time.
        int size = rows.size();
        int matrixFirst[][] = new int[size][size];
        int matrixSecond[][] = new int[size][size];
        int matrixThird[][] = new int[size][size];
        int matrixCombined[][] = new int[size][size];

        boolean valid = true;

    // compute columns
        buildColumns(mk);
        // Tests the rows against the columns in four passes: A alone, the combined test, B alone
        // and C alone. Each pass fills a column-by-row matrix and calls its pick method only when
        // some cell is not -1. The matrices are sized by the row count, so there must be no more
        // columns than rows.
        fillMatrixFirst(matrixFirst);

        if (hasCandidate(matrixFirst))
        {
           valid = pickFirstRow(matrixFirst);
        }

        // Filled after the first pick, so it sees any A entries that pick set to BOUND.
        fillMatrixCombined(matrixCombined);

        // Results chain as in solve: after a false, the later passes still run but cannot turn the
        // result back to true.
        if (valid && hasCandidate(matrixCombined))
        {
           valid = pickRowCombined(matrixCombined);
        }
        else if (hasCandidate(matrixCombined))
        {
           pickRowCombined(matrixCombined);
        }
        fillMatrixSecond(matrixSecond);
        if (valid && hasCandidate(matrixSecond))
        {
           valid = pickSecondRow(matrixSecond);
        }
        else if (hasCandidate(matrixSecond))
        {
           pickSecondRow(matrixSecond);
        }
        fillMatrixThird(matrixThird);
        if (valid && hasCandidate(matrixThird))
        {
            valid = pickThirdRow(matrixThird);
        }
        else if (hasCandidate(matrixThird))
        {
            pickThirdRow(matrixThird);
        }
        return valid;
    }

    /**
     * Builds one column object per row i < size by expanding rowMask[i] back into a 0/1 slot
     * array, rerunning evaluateRow and passing its six counters to the ImageInfoReader
     * constructor. Each call also replaces the domain arrays, so afterwards those fields hold the
     * last row's intervals rather than the union.
     */
    private void buildColumns(long mk)
    {
        int size = this.size;

        this.columns.removeAllElements();

        for (int i = 0; i < size; i++)
        {
            int mask[] = new int[AppConfig.slotCount];
            int code = rowMask[i];
            for (int j = 0; j < AppConfig.slotCount; j++)
            {
                if ((code & (1 << j) ) != 0)
                {
                   mask[j] = 1;
                }
            }
            evaluateRow(mk, mask);
            columns.add(new ImageInfoReader(this, hitsA,onlyA,hitsB,onlyB,highBound,lowBound));
        }
    }

    private boolean hasCandidate(int matrix[][])
    {
        // True when any cell is 0 or more, that is, not -1; cells that no fill wrote keep 0 and
        // count as candidates, and an empty matrix gives false.
        for (int i = 0; i < matrix.length; i++)
        {
            for (int j = 0; j < matrix[i].length; j++)
            {
               if (matrix[i][j] >= 0)
               {
                   return true;
               }
            }
        }
        return false;
    }

    /**
     * Fills cell [column][row] with -1 when the row's firstEmptyA is -1, with 1 when some index i
     * with isEmptyA(i) lies in the column's spanF..spanE, and with 0 otherwise. Example: empty A
     * indices {2, 6} give 0 against span 3..5 and 1 against span 5..7.
     */
    private void fillMatrixFirst(int matrix[][])
    {
        int rowSize = rows.size();
        int colSize = columns.size();

        for (int k = 0; k < rowSize; k ++)
        {
            PanelTimerListener mr = (PanelTimerListener) rows.elementAt(k);
            int r = mr.firstEmptyA();
            for (int l = 0; l < colSize; l ++)
            {
                ImageInfoReader sp = (ImageInfoReader) columns.elementAt(l);
                if (r != -1)
                {
                    boolean loop = true;
                    for (int i = 0; i < mr.valuesA.length; i ++)
                    {
                        if (mr.isEmptyA(i) && sp.spanF <= i && i <= sp.spanE)
                        {
                            matrix[l][k] = 1;
                            loop = false;
                            break;
                        }
                    }
                    if (loop)
                    {
                        matrix[l][k] = 0;
                    }
                }
                else
                {
                    matrix[l][k] = -1;
                }
            }
        }
    }

    /**
     * Same scheme as fillMatrixFirst, but with the row's B tests and the column's anchor..origin
     * range.
     */
    private void fillMatrixSecond(int[][] matrix)
    {
    int rSize = rows.size();
    int cSize = columns.size();

    for (int i =  0; i < rSize; i ++)
   {
        PanelTimerListener mr = (PanelTimerListener) rows.elementAt(i);
        int value  = mr.firstEmptyB();
        for (int j = 0; j < cSize; j ++)
        {
             ImageInfoReader sp = (ImageInfoReader) columns.elementAt(j);
             if (value != -1)
             {
                 boolean loop = true;
                 for (int k = 0; k < mr.valuesB.length; k ++)
                 {
                       if (mr.isEmptyB(k) &&
                            sp.anchor <= k &&
                            k <= sp.origin)
                       {
                           matrix[j][i] = 1;
                           loop = false;
                           break;
                       }
                 }
                 if (loop)
                 {
                    matrix[j][i] = 0;
                 }
             }
             else
             {
                 matrix[j][i] = -1;
             }
        }
    }
}

 /**
  * Same scheme as fillMatrixFirst, but with the row's C tests and the column's spanD..spanC range.
  */
 private void fillMatrixThird(int matrix[][])
{
    int rSize = rows.size();
    int cSize = columns.size();

    for (int i = 0; i < rSize; i ++)
    {
        PanelTimerListener mr = (PanelTimerListener) rows.elementAt(i);
        int value = mr.firstEmptyC();
        for (int j = 0; j < cSize; j ++)
        {
             ImageInfoReader sp = (ImageInfoReader) columns.elementAt(j);
             if (value != -1)
             {
                  boolean loop = true;
                  for (int k = 0; k < mr.valuesC.length; k ++)
                  {
                        if (mr.isEmptyC(k)  &&
                            sp.spanD <= k &&
                            k <= sp.spanC)
                        {
                            matrix[j][i] = 1;
                            loop = false;
                            break;
                        }
                  }
                  if(loop)
                  {
                      matrix[j][i] = 0;
                  }
              }
              else
              {
                  matrix[j][i] = -1;
              }
          }
    }
}

/**
 * Each cell takes the first test that applies to its row, always against spanF..spanE. A indices
 * are tested if the row has any. Otherwise the test uses sums of a C index and a B index when both
 * exist, or else C indices or B indices alone.
 */
private void fillMatrixCombined(int[][] matrix)
{
    int rSize = rows.size();
    int cSize = columns.size();

    for (int i = 0; i < rSize; i ++)
    {
       PanelTimerListener mr = (PanelTimerListener) rows.elementAt(i);
       // value only decides the -1 case; when firstEmptyA and firstEmptyB both return -1 it takes
       // firstEmptyC, and adding a positive firstEmptyC does not affect that test.
       int value = mr.firstEmptyA();
       if (value == -1)
       {
            value = mr.firstEmptyB();
            if (value == -1)
            {
                value = mr.firstEmptyC();
            }
            else
            {
                if (mr.firstEmptyC() > 0)
                {
                   value = value + mr.firstEmptyC();
                }
            }
        }

        for (int j = 0; j < cSize; j ++)
        {
            ImageInfoReader sp = (ImageInfoReader) columns.elementAt(j);
            // If value is not -1 but none of hasEmptyA, hasEmptyC and hasEmptyB holds, no branch
            // writes the cell and it keeps its previous content.
            if (value == -1)
            {
                matrix[j][i] = -1;
            }
            else if (mr.hasEmptyA())
            {
                 boolean loop =  true;
                 for (int k = 0; k < mr.valuesA.length; k ++)
                 {
                    if (mr.isEmptyA(k) && sp.spanF <= k && k <= sp.spanE)
                    {
                         matrix[j][i] = 1;
                         loop = false;
                         break;
                    }
                 }
                 if (loop)
                 {
                     matrix[j][i] = 0;
                 }
             }
             else if (mr.hasEmptyC() && mr.hasEmptyB())
             {
                 // Example: C index 1 and B index 2 sum to 3, so a column with spanF 3 and spanE 4
                 // gets 1; the inner break leaves the B loop, and the outer check leaves the C
                 // loop.
                 boolean loop = true;
                 for (int k = 0; k < mr.valuesC.length; k ++)
                 {
                      for (int l = 0; l < mr.valuesB.length; l ++)
                      {
                          if (mr.isEmptyC(k) && mr.isEmptyB(l) && sp.spanF <= (k + l) && (k +l) <= sp.spanE)
                          {
                              matrix[j][i] = 1;
                              loop = false;
                              break;
                          }
                      }
                      if (!loop)
                      {
                          break;
                      }
                  }
                  if (loop)
                  {
                      matrix[j][i] = 0;
                  }
              }
              else if (mr.hasEmptyC())
              {
                  boolean loop = true;
                  for (int k = 0; k < mr.valuesC.length; k ++)
                  {
                       if (mr.isEmptyC(k) && sp.spanF <= k && k <= sp.spanE)
                       {
                             matrix[j][i] = 1;
                             loop = false;
                             break;
                       }
                  }
                  if (loop)
                  {
                        matrix[j][i] = 0;
                  }
              }
              else if (mr.hasEmptyB())
              {
                  boolean loop = true;
                  for (int k = 0; k < mr.valuesB.length; k ++)
                  {
                        if (mr.isEmptyB(k) && sp.spanF <= k && k <= sp.spanE)
                        {
                              matrix[j][i] = 1;
                              loop = false;
                              break;
                        }
                  }
                  if (loop)
                  {
                      matrix[j][i] = 0;
                  }
              }
          }
    }
}

private boolean isFeasible(int[][] matrix)
{
     int result = 0;
     int toFill = 0;
     // toFill is the number of non-negative cells in matrix[0]; the matrix must have at least one
     // row, which refineAll ensures by calling the pick methods only after hasCandidate.
     for (int i = 0; i < matrix[0].length; i++)
     {
        if (matrix[0][i] > -1)
        {
            toFill ++;
        }
     }
     // Counts rows with a positive sum over their non-negative cells, using matrix.length for both
     // dimensions, so the matrix is treated as square. Example: {{1,-1},{0,-1}} has toFill 1, one
     // qualifying row and one qualifying column, so it passes.
     for(int i = 0; i < matrix.length; i ++)
     {
          int value = 0;
          boolean filled = false;
          for(int j = 0; j < matrix.length; j ++)
          {
              if (matrix[i][j] >= 0)
              {
                  value = value + matrix[i][j];
                  filled = true;
              }
          }
          if (value > 0 && filled)
          {
            result++;
          }
      }

      // Failing the row count skips the column count.
      if (result < toFill)
      {
          return false;
      }

      result = 0;
      for(int i = 0; i < matrix.length; i ++)
      {
           int value =  0;
           boolean filled = false;
           for (int j = 0; j < matrix.length; j++)
           {
                if (matrix[j][i] >= 0)
                {
                   value = value + matrix[j][i];
                   filled = true;
                }
            }
            if (value > 0 && filled)
            {
                result ++;
            }
       }
       if (result < toFill)
       {
            return false;
       }
       else
       {
            return true;
       }
}

/**
 * When the matrix passes isFeasible, this returns whether any cell is non-negative. Otherwise it
 * sets one A entry to BOUND, refills the matrix and calls itself again, ignoring that call's
 * result and returning false.
 */
private boolean pickFirstRow(int[][] mx)
{
       int size = rows.size();

       if (isFeasible(mx))
       {
           for (int i = 0; i < mx.length; i ++)
           {
                for (int j = 0; j < mx[i].length; j ++)
                {
                    if (mx[i][j] >= 0)
                    {
                        return true;
                    }
                }
            }
           return false;
       }
       else
       {
           int row = -1;
           int col = -1;
           int countCol = -1;

           // Picks the row with the largest firstEmptyA; on a tie, a later row wins when its
           // countEmptyA is no greater than the current choice's. Example: rows with (firstEmptyA,
           // countEmptyA) of (3,2), (5,4) and (5,3) select row 2, whose valuesA[5] becomes BOUND.
           for (int i = 0; i < size; i ++)
           {
                PanelTimerListener mr = (PanelTimerListener) rows.elementAt(i);
                int value = mr.firstEmptyA();
                if (value > col)
                {
                    col = value;
                    row = i;
                    countCol = mr.countEmptyA();
                }
                else if ( value ==  col)
                {
                    if (countCol >= mr.countEmptyA())
                    {
                        col = value;
                        row = i;
                        countCol = mr.countEmptyA();
                    }
                }
            }

            PanelTimerListener mr = (PanelTimerListener) rows.elementAt(row);
            // The chosen row object's own array is changed, so the next fill reads the change
            // through rows.
            mr.valuesA [col] = BitSolver.BOUND;
        }
        fillMatrixFirst(mx);
        pickFirstRow(mx);
        return false;
    }

    /**
     * Same procedure as pickFirstRow, using the rows' B tests, valuesB and the B matrix.
     */
    private boolean pickSecondRow(int[][] mx)
    {
        int size = rows.size();

        if (isFeasible(mx))
        {
             for (int i = 0; i < mx.length; i ++)
             {
                for (int j = 0; j < mx[i].length; j ++)
                {
                    if (mx[i][j] >= 0)
                    {
                        return true;
                    }
                }
             }
             return false;
       }
       else
       {
           int row = -1;
           int col = -1;
           int countCol = -1;

           for (int i = 0; i < size; i ++)
           {
              PanelTimerListener mr = (PanelTimerListener) rows.elementAt(i);
              int value = mr.firstEmptyB();

              if (value > col)
              {
                  col = value;
                  row = i;
                  countCol = mr.countEmptyB();
              }
              else if (value == col )
              {
                  if (countCol >= mr.countEmptyB())
                  {
                     col = value;
                     row = i;
                     countCol = mr.countEmptyB();
                  }
              }
          }
          PanelTimerListener mr = (PanelTimerListener) rows.elementAt(row);
          mr.valuesB [col] = BitSolver.BOUND;
        }
        fillMatrixSecond(mx);
        pickSecondRow(mx);
       return false;
    }

    /**
     * Same procedure as pickFirstRow, using the rows' C tests, valuesC and the C matrix.
     */
    private boolean pickThirdRow(int[][] mx)
    {
       int size = rows.size();

       if (isFeasible(mx))
       {
           for (int i = 0; i < mx.length; i ++)
           {
                for (int j = 0; j < mx[i].length; j ++)
                {
                    if (mx[i][j] >= 0)
                    {
                        return true;
                    }

                }

            }
           return false;
       }
       else
       {
           int row = -1;
           int col = -1;
           int countCol = -1;

           for (int i = 0; i < size; i ++)
           {
               PanelTimerListener mr = (PanelTimerListener) rows.elementAt(i);
               int value = mr.firstEmptyC();

               if (value > col)
               {
                   col = value;
                   row = i;
                   countCol = mr.countEmptyC();
               }
               else if (value == col)
               {
                   if (countCol >= mr.countEmptyC())
                   {
                       col = value;
                       row = i;
                       countCol = mr.countEmptyC();
                   }
               }
            }

            PanelTimerListener mr = (PanelTimerListener) rows.elementAt(row);
            mr.valuesC [col] = BitSolver.BOUND;
        }
        fillMatrixThird(mx);
        pickThirdRow(mx);
        return false;
    }

    /**
     * Before testing, each row is recorded in vc. For rows without an empty A that have empty
     * entries in only one of B and C, every BOUND entry of the other is raised to FIXED. The
     * combined matrix is then filled from the raised rows.
     */
    private boolean pickRowCombined(int[][] mx)
    {
        int size = rows.size();

        Vector vc = new Vector();

        for (int i = 0; i < rows.size(); i ++)
        {
            PanelTimerListener mr = (PanelTimerListener) rows.elementAt(i);
        
            vc.add(new PanelTimerListener(this, mr.valuesA, mr.valuesB, mr.valuesC));
 
            if (!mr.hasEmptyA())
            {
               if (mr.hasEmptyB() && ! mr.hasEmptyC())
               {
                  for (int k = 0; k < mr.valuesC.length; k ++)
                  {
                      if (mr.valuesC [k] == BitSolver.BOUND)
                      {
                          mr.valuesC [k] = BitSolver.FIXED;
                      }
                  }
              }
              else if (!mr.hasEmptyB() && mr.hasEmptyC())
              {
                 for (int k = 0; k < mr.valuesB.length; k ++)
                 {
                      if (mr.valuesB [k] == BitSolver.BOUND)
                      {
                          mr.valuesB [k] = BitSolver.FIXED;
                      }
                 }
             }
            }
        }

        fillMatrixCombined(mx);
        // rows is then replaced by new row objects built from the vc entries before the
        // feasibility test and any selection.
        rows.removeAllElements();

        for (int i = 0; i < vc.size(); i ++)
        {
           PanelTimerListener mr = (PanelTimerListener) vc.elementAt(i);
           rows.add(new PanelTimerListener (this, mr.valuesA, mr.valuesB, mr.valuesC));
        }

        if (isFeasible (mx))
        {
          for (int i = 0; i < mx.length; i ++)
          {
              for (int j = 0; j < mx[i].length; j ++)
              {
                    if (mx[i][j] >= 0)
                    {
                        return true;
                    }
              }
          }
          return false;
        }
        else
        {
            // Only rows without an empty A compete. A row's score is firstEmptyB plus firstEmptyC
            // when both are present, or else the one present. The largest score wins; on a tie, a
            // later row wins if its first B or first C index is no larger than the current
            // choice's, with -1 compared as 20.
            int row = -1;
            int col = -1;
            int countColB = -1;
            int countColC = -1;
            int firstEmptyB = -1;
            int firstEmptyC = -1;

            for (int i = 0; i < size; i ++)
            {
                PanelTimerListener mr = (PanelTimerListener) rows.elementAt(i);
                int value = -1;

                if (mr.hasEmptyC() && mr.hasEmptyB())
                {
                   value = mr.firstEmptyB() + mr.firstEmptyC();
                }
                else if (mr.hasEmptyC())
                {
                   value = mr.firstEmptyC();
                }
                else if (mr.hasEmptyB())
                {
                    value = mr.firstEmptyB();
                }
                if (!mr.hasEmptyA())
                {
                    if (value > col)
                    {
                       col = value;
                       row = i;
                       countColB = mr.countEmptyB();
                       countColC = mr.countEmptyC();

                       firstEmptyB = (mr.firstEmptyB() == -1 ) ? 20 : mr.firstEmptyB();
                       firstEmptyC = (mr.firstEmptyC() == -1 ) ? 20 : mr.firstEmptyC();
                    }
                    else if (value == col)
                    {
                         int fEmptyB = (mr.firstEmptyB() == -1) ? 20 : mr.firstEmptyB();
                         int fEmptyC = (mr.firstEmptyC() == -1) ? 20 : mr.firstEmptyC();

                         if (fEmptyC <= firstEmptyC || fEmptyB <= firstEmptyB)
                         {
                             col = value;
                             row = i;
                             countColB = mr.countEmptyB();
                             countColC = mr.countEmptyC();

                             firstEmptyB = fEmptyB;
                             firstEmptyC = fEmptyC;
                         }
                    }
                 }
            }

            PanelTimerListener mr = (PanelTimerListener) rows.elementAt(row);

            int fEmptyB = mr.firstEmptyB();
            int fEmptyC = mr.firstEmptyC();


            // On the chosen row, B at fEmptyB becomes BOUND when fEmptyB is larger than fEmptyC
            // and not -1; otherwise C at fEmptyC becomes BOUND if fEmptyC is not -1. Example:
            // fEmptyB 4 and fEmptyC 2 bind B at 4.
            if (fEmptyB > fEmptyC && fEmptyB >= 0)
            {
                mr.valuesB [fEmptyB] = BitSolver.BOUND;
            }
            else if (fEmptyC >= 0)
            {
               mr.valuesC [fEmptyC] = BitSolver.BOUND;
            }
        }
        // As in the other pick methods, the matrix is refilled and the method calls itself,
        // ignoring that result and returning false.
        fillMatrixCombined(mx);
        pickRowCombined(mx);
        return false;
    }

    /**
     * Trims each row's A values against a value-by-value matrix that must be at least slotCount +
     * 1 square. From the top, empty A indices whose diagonal cell is not positive become BOUND; ix
     * is the first index that stays. Returns false if anything was set to BOUND.
     */
    private boolean trimFirst (int[][] matrix)
    {
        boolean valid = true;
        int size = rows.size();

        for (int i = 0; i < size; i ++)
        {
             PanelTimerListener mr = (PanelTimerListener) rows.elementAt(i);
             int values[] = new int[AppConfig.slotCount + 1];

             for (int j = 0; j < mr.valuesA.length; j ++)
             {
                values[j] = mr.valuesA [j];
             }

             int ix = mr.lastEmptyA();
             while (ix >= 0 && matrix [ix][ix] <= 0)
             {
                mr.valuesA [ix] = BitSolver.BOUND;
                ix = mr.lastEmptyA();
                valid = false;
            }

            // Each index j up to ix that was FIXED before trimming either takes one unit from
            // column j, from row ix upward while positive, or is set to BOUND when matrix[ix][j]
            // is not positive. Rows below ix are then capped at the new matrix[ix][j], and their
            // later cells above that cap drop by one.
            if (ix >= 0)
            {
                for (int j = ix; j >= 0; j --)
                {
                     if (values[j] == BitSolver.FIXED &&
                         matrix [ix][j] > 0)
                     {
                           for (int k = ix; k >= 0 && matrix [k][j] > 0; k --)
                           {
                                 matrix [k][j] = matrix [k][j] - 1;
                            }
                            for (int p = ix + 1; p < AppConfig.slotCount + 1; p++)
                            {
                                if (matrix [p][j] > matrix [ix][j])
                                {
                                    matrix [p][j]  = matrix [ix][j];
                                    for (int k = j + 1; k < AppConfig.slotCount + 1; k ++)
                                    {
                                       if (matrix [p][k] > matrix [p][j])
                                       {
                                       matrix [p][k] = matrix [p][k] - 1;
                                       }
                                    }
                                }
                            }
                     }
                     else if (values[j] == BitSolver.FIXED)
                     {
                           mr.valuesA[j] = BitSolver.BOUND;
                           valid = false;
                     }
                }
                // Wherever row ix falls from j to j + 1 and the next cell is not -1, column j is
                // decremented upward for indices that were not FIXED, and the scan starts over
                // after any change.
                for (int j = 0; j < AppConfig.slotCount; j ++)
                {
                      if ( matrix[ix][j] > matrix[ix][j+1] &&
                           matrix[ix][j + 1] != -1 )
                      {
                            boolean reset = false;
                            for (int k = ix ; k >= 0 && matrix [k][j] > 0; k--)
                            {
                               if (values [j] != BitSolver.FIXED)
                               {
                                   reset = true;
                                   matrix [k][j] = matrix [k][j] - 1;
                               }
                            }
                            if (reset)
                            {
                                j = 0;
                            }
                       }
                  }
             }
           }
        return valid;
    }

    /**
     * Same trimming as trimFirst, applied to each row's B values.
     */
    private boolean trimSecond (int[][] matrix)
    {
         boolean valid = true;
         int size = rows.size();
        for (int i = 0; i < size; i ++)
        {
            PanelTimerListener mr = (PanelTimerListener) rows.elementAt(i);
            int values[] = new int[AppConfig.slotCount + 1];
            for (int j = 0; j < mr.valuesA.length; j ++)
            {
                 values[j] = mr.valuesB[j];
            }
            int ix = mr.lastEmptyB();
            while (ix >= 0 && matrix[ix][ix] <= 0)
            {
                 mr.valuesB [ix] = BitSolver.BOUND;
                 ix = mr.lastEmptyB();
                 valid = false;
            }

            if (ix >= 0 )
            {
                for (int j = ix; j >= 0; j --)
                {
                      if (values[j] == BitSolver.FIXED &&
                          matrix[ix][j] > 0)
                      {
                           for (int k = ix; k >= 0 && matrix[k][j] > 0; k--)
                           {
                               matrix[k][j] = matrix[k][j] - 1;
                           }
                           for (int p = ix + 1; p < AppConfig.slotCount+1; p ++)
                           {
                              if (matrix[p][j] > matrix[ix][j])
                              {
                                  matrix[p][j] = matrix[ix][j];
                                  for (int k = j+1; k < AppConfig.slotCount + 1; k ++)
                                  {
                                      if (matrix[p][k] > matrix[p][j])
                                      {
                                          matrix[p][k] = matrix[p][k] - 1;
                                      }
                                  }
                              }
                          }
                     }
                     else if (values [j] == BitSolver.FIXED)
                     {
                          mr.valuesB [j] = BitSolver.BOUND;
                          valid = false;
                     }
                }

                for (int j = 0; j < AppConfig.slotCount; j ++)
                {
                     if (matrix[ix][j] > matrix[ix][j + 1] &&
                         matrix[ix][j + 1] != -1)
                     {
                           boolean reset = false;
                           for (int k = ix ; k >= 0 && matrix[k][j] > 0 ; k--)
                           {
                             if (values[j] != BitSolver.FIXED)
                             {
                                 reset = true;
                                 matrix[k][j] = matrix[k][j] - 1;
                             }
                           }
                           if (reset)
                           {
                               j = 0;
                           }
                      }
                }
            }
        }
        return valid;
    }

    /**
     * Same trimming as trimFirst, applied to each row's C values.
     */
    private boolean trimThird (int[][] matrix)
    {
        boolean valid = true;
        int size = rows.size();

        for (int i = 0; i < size; i ++)
        {
            PanelTimerListener mr = (PanelTimerListener) rows.elementAt(i);
            int values[] = new int[AppConfig.slotCount + 1];

            for (int j = 0; j < mr.valuesC.length; j ++)
            {
                values [j] = mr.valuesC [j];
            }

            int ix = mr.lastEmptyC();
            while (ix >= 0 && matrix[ix][ix] <= 0)
            {
                    mr.valuesC [ix] = BitSolver.BOUND;
                    ix = mr.lastEmptyC();
                    valid = false;
            }

            if (ix >= 0)
            {
                for (int j = ix; j >= 0; j --)
                {
                      if (values[j] == BitSolver.FIXED &&
                          matrix[ix][j] > 0)
                      {
                           for (int k = ix; k >= 0 && matrix[k][j] > 0; k--)
                           {
                               matrix[k][j] = matrix[k][j] - 1;
                           }
                           for (int p = ix + 1; p < AppConfig.slotCount+1; p ++)
                           {
                              if (matrix[p][j] > matrix[ix][j])
                              {
                                  matrix[p][j] = matrix[ix][j];
                                  for (int k = j+1; k < AppConfig.slotCount + 1; k ++)
                                  {
                                      if (matrix[p][k] > matrix[p][j])
                                      {
                                          matrix[p][k] = matrix[p][k] - 1;
                                      }
                                  }
                              }
                          }
                     }
                     else if (values [j] == BitSolver.FIXED)
                     {
                          mr.valuesC [j] = BitSolver.BOUND;
                          valid = false;
                     }
                }

                for (int j = 0; j < AppConfig.slotCount; j ++)
                {
                     if (matrix[ix][j] > matrix[ix][j + 1] &&
                         matrix[ix][j + 1] != -1)
                     {
                           boolean reset = false;
                           for (int k = ix ; k >= 0 && matrix[k][j] > 0 ; k--)
                           {
                               if (values[j] != BitSolver.FIXED)
                               {
                                    reset = true;
                                    matrix[k][j] = matrix[k][j] - 1;
                               }
                           }
                           if (reset)
                           {
                                 j = 0;
                           }
                      }
                }
            }
        }
        return valid;
    }

    /**
     * Rows without an empty A but with empty B and C are trimmed through their index sums, using
     * the same diagonal and column rules as trimFirst. Rows without an empty A that have only B or
     * only C entries are checked index by index against the diagonal instead.
     */
    private boolean trimPairs (int[][] matrix)
    {
        boolean valid = true;
        int size = rows.size();

        for (int i = 0; i < size; i ++)
        {
            PanelTimerListener mr = (PanelTimerListener) rows.elementAt(i);

            if ( !mr.hasEmptyA() && mr.hasEmptyB() && mr.hasEmptyC())
            {
                int[] values = new int[AppConfig.slotCount + 1];
                int[] newValues = new int[AppConfig.slotCount + 1];
                // Marks every sum of an empty C index and an empty B index that stays within
                // 0..slotCount. Example: empty C at {1, 2} and empty B at {0, 3} mark sums 1, 2, 4
                // and 5.
                for (int j = 0; j < AppConfig.slotCount + 1; j ++)
                {
                    boolean exit = false;
                    for (int k = 0; k < AppConfig.slotCount + 1 && !exit; k ++)
                    {
                        if (j + k < AppConfig.slotCount + 1)
                        {
                            if (mr.isEmptyC(j) && mr.isEmptyB(k))
                            {
                                values[j + k] = BitSolver.FIXED;
                            }
                        }
                    }
                }
                for (int j = 0; j < AppConfig.slotCount + 1; j ++)
                {
                    newValues[j] = values[j];
                }

                int index = -1;
                for (int k = values.length -1; k >= 0; k --)
                {
                    if (newValues[k] == BitSolver.FIXED)
                    {
                        index = k;
                        break;
                    }
                }

                // Sums from the top whose diagonal cell is not positive are dropped from newValues
                // only, so values still lists every original sum for the column pass below.
                while (index>= 0 && matrix[index][index] <= 0)
                {
                    newValues [index] = BitSolver.BOUND;
                    boolean found = false;
                    for (int k = index - 1; k >= 0; k --)
                    {
                        if (newValues[k] == BitSolver.FIXED)
                        {
                             index = k;
                             found = true;
                             break;
                         }
                    }
                    if (!found)
                    {
                        index = -1;
                    }
                    valid = false;
                }

                if (index >= 0 && !mr.hasEmptyA() && mr.hasEmptyC() && mr.hasEmptyB())
                {
                    for (int j = index; j >= 0; j --)
                    {
                          if (values[j] == BitSolver.FIXED &&
                              matrix[index][j] > 0)
                         {
                               for (int k = index; k >= 0 && matrix[k][j] > 0; k--)
                               {
                                   matrix[k][j] = matrix[k][j] - 1;
                               }
                               for (int p = index + 1; p < AppConfig.slotCount+1; p ++)
                               {
                                  if (matrix[p][j] > matrix[index][j])
                                  {
                                      matrix[p][j] = matrix[index][j];
                                      for (int k = j+1; k < AppConfig.slotCount + 1; k ++)
                                      {
                                          if (matrix[p][k] > matrix[p][j])
                                          {
                                              matrix[p][k] = matrix[p][k] - 1;
                                          }
                                      }
                                   }
                               }
                         }
                         else if (values [j] == BitSolver.FIXED)
                         {
                             newValues [j] = BitSolver.BOUND;
                             valid = false;
                         }
                    }
                    for (int j = 0; j < AppConfig.slotCount; j ++)
                    {
                         if (matrix[index][j] > matrix[index][j + 1] &&
                             matrix[index][j + 1] != -1)
                         {
                               for (int k = index ; k >= 0 && matrix[k][j] > 0 ; k--)
                               {
                                   if (values[j] != BitSolver.FIXED)
                                   {
                                       matrix[k][j] = matrix[k][j] - 1;
                                   }
                               }
                               j = 0;
                          }
                    }
                }
                // The pairing checks read newValues, so a C or B index stays only while it still
                // reaches a sum that survived the trimming above.
                if ( !mr.hasEmptyA() && mr.hasEmptyC() && mr.hasEmptyB())
                {
                    for (int j = 0; j < AppConfig.slotCount + 1; j ++)
                    {
                         boolean found = false;
                         for (int k = 0; mr.isEmptyC(j) && k < AppConfig.slotCount + 1 && j + k < AppConfig.slotCount + 1; k ++)
                         {
                              if (mr.isEmptyC(j) && mr.isEmptyB(k))
                              {
                                  if (newValues[j + k] == BitSolver.FIXED)
                                  {
                                      found = true;
                                      break;
                                  }
                              }
                         }
                         if ( !found && mr.isEmptyC(j))
                         {
                             mr.valuesC [j] = BitSolver.BOUND;
                             valid = false;
                         }
                    }
                    for (int j = 0; j < AppConfig.slotCount + 1; j ++)
                    {
                         boolean found = false;
                         if (mr.hasEmptyC())
                         {
                              for (int k = 0; mr.isEmptyB(j) && k < AppConfig.slotCount + 1 && j + k < AppConfig.slotCount + 1; k ++)
                              {
                                    if (mr.isEmptyB(j) && mr.isEmptyC(k))
                                    {
                                         if (newValues[j + k] == BitSolver.FIXED)
                                         {
                                             found = true;
                                            break;
                                         }
                                    }
                              }
                         }
                         else if (mr.isEmptyB(j) &&
                                 matrix[j][j] > 0)
                         {
                              found = true;
                         }
                         if ( !found && mr.isEmptyB(j))
                         {
                             mr.valuesB [j] = BitSolver.BOUND;
                             valid = false;
                         }
                    }
              }
          }
          else if ( !mr.hasEmptyA())
          {
              // For a row with only B entries, an index with a non-positive diagonal becomes
              // BOUND, and each kept index takes one unit from it. Example: matrix[2][2] = 1 keeps
              // B at 2 and drops the cell to 0, so the next row using index 2 is bound.
              if (mr.hasEmptyB())
              {
                 for (int j = 0; j < AppConfig.slotCount + 1; j ++)
                 {
                    if (mr.isEmptyB(j) && matrix[j][j] <= 0)
                    {
                         mr.valuesB [j] = BitSolver.BOUND;
                         valid = false;
                    }
                    else if (mr.isEmptyB(j))
                    {
                        matrix [j][j] = matrix [j][j] - 1;
                    }
                 }
              }
              else if (mr.hasEmptyC())
              {
                  for (int j = 0; j < AppConfig.slotCount + 1; j ++)
                  {
                      if (mr.isEmptyC(j) && matrix[j][j] <= 0)
                      {
                          mr.valuesC [j] = BitSolver.BOUND;
                          valid = false;
                      }
                      else if (mr.isEmptyC(j))
                      {
                          matrix [j][j] = matrix [j][j] - 1;
                      }
                  }
              }
          }
       }
       return valid;
    }

    private void rebuildMasks()
    {
        // Reads the row objects back into bit sets in rows order, setting bit k of A, B or C where
        // isEmptyA(k), isEmptyB(k) or isEmptyC(k) holds; the arrays take the number of rows as
        // their length.
        firstBits   = new int[rows.size()];
        secondBits   = new int[rows.size()];
        thirdBits   = new int[rows.size()];

        for (int i = 0; i < rows.size(); i++)
        {
            PanelTimerListener mk = (PanelTimerListener) rows.elementAt(i);
            int s2 = 0;
            int s3 = 0;
            int s4 = 0;
            for (int k = 0; k < mk.valuesA.length; k++)
            {
                 if (mk.isEmptyA(k))
                 {
                     s2 |= 1 << k;
                 }
                 if (mk.isEmptyB(k))
                 {
                    s3 |= 1 << k;
                 }
                 if (mk.isEmptyC(k))
                 {
                    s4 |= 1 << k;
                 }
            }
             firstBits[i] = s2;
             secondBits[i] = s3;
             thirdBits[i] = s4;
        }
    }

    /**
     * Gives other classes in the package the FIXED and UNKNOWN codes while the fields themselves
     * stay private.
     */
    static int getFixed ()
    {
        return BitSolver.FIXED;
    }

    static int getUnknown ()
    {
        return BitSolver.UNKNOWN;
    }

    // undoes the XOR masking applied to stored text, using a five-value repeating key
    private static String decode(String text)
    {
        // Works on a copy of the characters, so text itself is unchanged; each character is XORed
        // with the key for its position modulo 5, and applying the method twice gives back the
        // input.
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 71;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 75;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
