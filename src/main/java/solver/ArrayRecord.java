/*
 * Holds a table of cells and three dimensions, and can stream, compare and prune the table. Each
 * cell is a 64-bit key with a list of byte triples. apply is the entry point for pruning: it
 * resets per-run state and turns its bit argument into a per-slot mask. reduce then narrows each
 * key to the masked state, and filterCell keeps only triples whose first value falls between two
 * row counts taken from BitCounter grids. Cells that end up empty or repeat an earlier key are
 * removed and the array is compacted, and the status reduce leaves decides what apply returns.
 */
package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class ArrayRecord {
   int cols;
   int rows;
   int levels = 0;
   public int cellCount;
   public TripleRow[] cells;
   /**
    * Filled by snapshot in the order levels, cols, cellCount, rows, cells, which restore reads
    * back by position; apply replaces it with an empty Vector.
    */
   private Vector history = new Vector();
   /**
    * One entry per slot, 1 where the matching bit of apply's argument is set, as built by toBits.
    */
   private int[] mask = new int[AppConfig.slotCount];
   private BitCounter lookup = new BitCounter();
   /**
    * Outcome of the last reduce: 0 when nothing changed, 1 when rows changed or were compacted, 2
    * when every cell was dropped.
    */
   private int status = 0;
   /**
    * Number of cells reduce dropped in the current run.
    */
   private int removed = 0;
   /**
    * Raised both for each narrowed cell that survives and for each triple filterCell rejects.
    */
   private int kept = 0;

   /**
    * Fills every index with an empty row (key 0, no triples) so each slot holds an object before
    * setCell or save touch it; the no-argument constructor leaves cells null until load.
    */
   public ArrayRecord(int cols, int rows, int levels, int cellCount) {
      this.cols = cols;
      this.rows = rows;
      this.levels = levels;
      this.cellCount = cellCount;
      this.cells = new TripleRow[this.cellCount];

      for(int i = 0; i < this.cellCount; ++i) {
         this.cells[i] = new TripleRow(0L, (new Integer(0)).byteValue());
      }

   }

   public ArrayRecord() {
   }

   /**
    * Replaces the row outright, so any triples set earlier at this index are discarded and must be
    * written again with setCellFlags.
    */
   public void setCell(int index, long key, byte size) {
      this.cells[index] = null;
      this.cells[index] = new TripleRow(key, size);
   }

   public void setCellFlags(int index, byte slot, byte first, byte second, byte third) {
      this.cells[index].setTriple(slot, first, second, third);
   }

   /**
    * Reads only the cell section: the count, then for each cell a key, a size byte and that many
    * three-byte triples, in the order save writes after its four header ints. On IOException the
    * message is printed and the array stays partly filled, with null rows past the point of
    * failure.
    */
   public void load(ObjectInputStream stream) {
      try {
         this.cellCount = stream.readInt();
         this.cells = null;
         this.cells = new TripleRow[this.cellCount];

         for(int i = 0; i < this.cellCount; ++i) {
            long key = stream.readLong();
            byte size = stream.readByte();
            this.setCell(i, key, size);

            for(int slot = 0; slot < size; ++slot) {
               this.setCellFlags(i, (byte)slot, stream.readByte(), stream.readByte(), stream.readByte());
            }
         }
      } catch (IOException ex) {
         System.out.println(xorDecode("") + ex.getMessage());
      }

   }

   /**
    * Writes cols, rows, levels and cellCount, then each cell's key, size and triples in slot
    * order; a reader must consume the three dimension ints before calling load.
    */
   public void save(ObjectOutputStream stream) {
      try {
         stream.writeInt(this.cols);
         stream.writeInt(this.rows);
         stream.writeInt(this.levels);
         stream.writeInt(this.cellCount);

         for(int i = 0; i < this.cellCount; ++i) {
            stream.writeLong(this.cells[i].getKey());
            byte size = this.cells[i].getSize();
            stream.writeByte(size);

            for(byte slot = 0; slot < size; ++slot) {
               stream.writeByte(this.cells[i].getFirst(slot));
               stream.writeByte(this.cells[i].getSecond(slot));
               stream.writeByte(this.cells[i].getThird(slot));
            }
         }
      } catch (IOException ex) {
         System.out.println(xorDecode("") + ex.getMessage());
      }

   }

   public int getCols() {
      return this.cols;
   }

   public int getRows() {
      return this.rows;
   }

   public int getLevels() {
      return this.levels;
   }

   public void setDims(int cols, int rows, int levels) {
      this.cols = cols;
      this.rows = rows;
      this.levels = levels;
   }

   /**
    * True only when all three dimensions, the count and every row up to cellCount match via
    * TripleRow.matches; other must hold at least cellCount rows.
    */
   public boolean matches(ArrayRecord other) {
      if (this.cols == other.cols && this.rows == other.rows && this.levels == other.levels && this.cellCount == other.cellCount) {
         for(int i = 0; i < this.cellCount; ++i) {
            if (!this.cells[i].matches(other.cells[i])) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Each call starts fresh because history, mask, lookup and all counters are reset first. For
    * status 1, cellCount is synced to the new array length, since reduce replaces cells but never
    * updates cellCount. For status 2, cells is left as reduce left it, with its dropped rows set
    * to null.
    */
   public String apply(long state, int bits) {
      this.history = null;
      this.history = new Vector();
      this.mask = null;
      this.mask = new int[AppConfig.slotCount];
      this.lookup = null;
      this.lookup = new BitCounter();
      this.status = 0;
      this.removed = 0;
      this.kept = 0;
      // reduce reads mask to build its bit mask, so this must run first; the array allocated just
      // above is replaced here.
      this.mask = this.toBits(bits);
      this.reduce(state, bits);
      switch(this.status) {
         case 0:
            return "";
         case 1:
            this.cellCount = this.cells.length;
            return xorDecode("");
         case 2:
            return xorDecode("");
         default:
            return "";
      }
   }

   /**
    * Counts the key's grid rows that have at least one byte equal to 1; filterCell uses this as
    * the upper bound for a triple's first value.
    */
   private int countSetRows(long key) {
      int count = 0;
      byte[][] grid = this.lookup.toGrid(key);

      for(int row = 0; row < grid.length; ++row) {
         if (this.hasSetBit(row, grid[row])) {
            ++count;
         }
      }

      return count;
   }

   /**
    * Counts the first slotCount rows where all three bytes of the state's grid equal the key's;
    * filterCell uses this as the lower bound, and both grids need at least slotCount rows of three
    * bytes.
    */
   private int countEqualRows(long first, long second) {
      int count = 0;
      byte[][] firstGrid = this.lookup.toGrid(first);
      byte[][] secondGrid = this.lookup.toGrid(second);

      for(int row = 0; row < AppConfig.slotCount; ++row) {
         if (firstGrid[row][0] == secondGrid[row][0] && firstGrid[row][1] == secondGrid[row][1] && firstGrid[row][2] == secondGrid[row][2]) {
            ++count;
         }
      }

      return count;
   }

   /**
    * Walks the cells in order and decides for each whether it stays. Either way filterCell
    * rewrites the row. A cell is dropped when its key is 0, when it repeats the key of an earlier
    * row that is still non-null, or when it ends with no triples. Because earlier rows are checked
    * only while non-null, the first of a set of duplicates survives.
    */
   private void reduce(long state, int bits) {
      byte[][] grid = (byte[][])null;
      byte index = 0;
      long previousKey = 0L;
      long nextKey = 0L;
      long masked = state;
      long bitMask = 0L;

      // each selected slot enables its bit in the three 16-bit lanes of the key
      int i;
      for(i = 0; i < AppConfig.slotCount; ++i) {
         if (this.mask[i] != 0) {
            // Example: with slots 0 and 2 selected, bitMask has bits 0, 2, 16, 18, 32 and 34 set.
            bitMask |= (long)(1 << i) | (long)(1 << i + 16) | 1L << i + 32;
         }
      }

      // Example: state 0x7 under that mask gives masked 0x5, since state bits in unselected slots
      // are cleared.
      masked &= bitMask;
      boolean[] dropped = new boolean[this.cells.length];

      for(i = 0; i < dropped.length; ++i) {
         dropped[i] = false;
      }

      for(i = 0; i < this.cellCount; ++i) {
         long key = this.cells[i].getKey();
         long reduced;
         // True when the key has any bit outside masked; for example, key 0x3 with masked 0x5
         // narrows to 0x1.
         if ((key & masked) != key) {
            reduced = key & masked;
            // filterCell runs before the duplicate check, so the row at i already carries the
            // narrowed key, even when that key is 0.
            this.filterCell(state, reduced, i);
            if (reduced != 0L) {
               for(int earlier = 0; earlier < i; ++earlier) {
                  if (this.cells[earlier] != null && reduced == this.cells[earlier].getKey()) {
                     reduced = 0L;
                  }
               }
            }

            // A row that filterCell leaves with no triples is dropped even if its key is new.
            if (this.cells[i] != null && this.cells[i].getSize() == 0) {
               reduced = 0L;
            }

            if (reduced == 0L) {
               ++this.removed;
               this.cells[i] = null;
               dropped[i] = true;
            } else {
               ++this.kept;
            }
         } else {
            // A key of 0 skips the duplicate scan and is dropped below.
            if (key != 0L) {
               for(int earlier = 0; earlier < i; ++earlier) {
                  if (this.cells[earlier] != null && key == this.cells[earlier].getKey()) {
                     key = 0L;
                  }
               }
            }

            // filterCell may receive 0 here when the key duplicated an earlier one; the row is
            // dropped either way.
            this.filterCell(state, key, i);
            if (this.cells[i] != null && this.cells[i].getSize() == 0) {
               key = 0L;
            }

            if (key == 0L) {
               ++this.removed;
               this.cells[i] = null;
               dropped[i] = true;
            }
         }
      }

      this.status = 0;
      if (this.removed > 0) {
         this.status = 1;
         int remaining = this.cells.length - this.removed;
         // When every cell was dropped there is nothing to compact, so cells keeps its null
         // entries and apply reports status 2.
         if (this.removed >= this.cells.length) {
            this.status = 2;
            return;
         }

         // Survivors are copied into a fresh array in their original order; for example, five
         // cells with indices 1 and 3 dropped give three rows holding old rows 0, 2 and 4.
         TripleRow[] compacted = new TripleRow[remaining];
         int next = 0;

         int j;
         for(j = 0; j < this.cells.length; ++j) {
            if (!dropped[j]) {
               byte size = this.cells[j].getSize();
               compacted[next] = new TripleRow(this.cells[j].getKey(), size);

               for(byte slot = 0; slot < size; ++slot) {
                  compacted[next].setTriple(slot, this.cells[j].getFirst(slot), this.cells[j].getSecond(slot), this.cells[j].getThird(slot));
               }

               ++next;
            }
         }

         this.cells = null;
         this.cells = new TripleRow[compacted.length];

         for(j = 0; j < compacted.length; ++j) {
            byte size = compacted[j].getSize();
            this.cells[j] = new TripleRow(compacted[j].getKey(), size);

            for(byte slot = 0; slot < size; ++slot) {
               this.cells[j].setTriple(slot, compacted[j].getFirst(slot), compacted[j].getSecond(slot), compacted[j].getThird(slot));
            }
         }

         // The compacted array becomes cells, and cellCount is left for apply to update.
         this.cells = compacted;
      }

      // With nothing removed, status still becomes 1 when kept is positive, which includes any
      // triple filterCell rejected.
      if (this.status == 0 && this.kept > 0) {
         this.status = 1;
      }

   }

   /**
    * Example: if 2 rows of the state's grid match the key's and 5 rows of the key have a set byte,
    * triples with first value 2 to 5 stay, while one with 6 is rejected and counted in kept. The
    * return value is 4 when the key's grid has no set row and 0 otherwise.
    */
   private int filterCell(long state, long key, int index) {
      int start = 0;
      int end = 0;
      int result = 0;
      int offset = 0;
      Vector triples = new Vector();
      byte[] current = (byte[])null;
      int minCount = this.countEqualRows(state, key);
      int maxCount = this.countSetRows(key);
      if (maxCount == 0) {
         result = 4;
      }

      // The size is read here, before setCell below replaces the row.
      byte size = this.cells[index].getSize();

      for(byte slot = 0; slot < size; ++slot) {
         byte[] triple = new byte[]{this.cells[index].getFirst(slot), this.cells[index].getSecond(slot), this.cells[index].getThird(slot)};
         triples.addElement(triple);
         triple = (byte[])null;
      }

      byte[] entry = new byte[3];
      Vector accepted = new Vector();

      // keep only triples whose first value lies between the two row counts
      for(int i = 0; i < triples.size(); ++i) {
         entry[0] = ((byte[])triples.get(i))[0];
         if (minCount > entry[0] || entry[0] > maxCount) {
            ++this.kept;
            continue;
         }

         entry[1] = ((byte[])triples.get(i))[1];
         entry[2] = ((byte[])triples.get(i))[2];
         accepted.addElement(entry);
         // A new array is needed after each add because the Vector keeps the reference; reusing it
         // would make every accepted element the same array.
         entry = (byte[])null;
         entry = new byte[3];
      }

      // The row is rebuilt with the possibly narrowed key and the accepted count; when nothing is
      // accepted the size is 0 and reduce drops the cell.
      this.setCell(index, key, (byte)accepted.size());

      for(int i = 0; i < accepted.size(); ++i) {
         this.setCellFlags(index, (byte)i, ((byte[])accepted.get(i))[0], ((byte[])accepted.get(i))[1], ((byte[])accepted.get(i))[2]);
      }

      triples.removeAllElements();
      return result;
   }

   /**
    * Pushes the five values in the order restore reads them back by index.
    */
   private void snapshot() {
      this.history.addElement(new Integer(this.levels));
      this.history.addElement(new Integer(this.cols));
      this.history.addElement(new Integer(this.cellCount));
      this.history.addElement(new Integer(this.rows));
      this.history.addElement(this.cells);
   }

   private boolean arraysEqual(int[] first, int[] second) {
      boolean equal = false;
      int i = 0;
      if (first.length == second.length) {
         for(; !equal && i < first.length; ++i) {
            equal = first[i] == second[i];
         }
      }

      return equal;
   }

   /**
    * Only a byte exactly equal to 1 counts, so {0, 2, 0} gives false.
    */
   private boolean hasSetBit(int row, byte[] triple) {
      return triple[0] == 1 || triple[1] == 1 || triple[2] == 1;
   }

   /**
    * The outer array is new, but each row is the grid's own array, so writing to a returned row
    * also changes the grid.
    */
   private byte[][] lookupRows(long key) {
      byte[][] grid = this.lookup.toGrid(key);
      byte[][] rowsCopy = new byte[AppConfig.slotCount][3];

      for(int i = 0; i < AppConfig.slotCount; ++i) {
         rowsCopy[i] = grid[i];
      }

      return rowsCopy;
   }

   /**
    * Zeroes, in place, each grid row whose bits entry is 0 and returns the same grid; bits must
    * not be longer than the grid.
    */
   private byte[][] clearZeroRows(int[] bits, byte[][] grid) {
      for(int i = 0; i < bits.length; ++i) {
         if (bits[i] == 0) {
            grid[i][0] = 0;
            grid[i][1] = 0;
            grid[i][2] = 0;
         }
      }

      return grid;
   }

   /**
    * Clears, in place, every target byte whose reference byte is 0 and leaves the rest; target
    * must not have more rows than reference.
    */
   private byte[][] maskRows(byte[][] reference, byte[][] target) {
      for(int i = 0; i < target.length; ++i) {
         for(int j = 0; j < 3; ++j) {
            if (target[i][j] != reference[i][j] && reference[i][j] == 0) {
               target[i][j] = 0;
            }
         }
      }

      return target;
   }

   /**
    * Example: bits 5 gives 1 at indices 0 and 2 and 0 elsewhere; bits at or above slotCount are
    * ignored.
    */
   private int[] toBits(int bits) {
      int[] result = new int[AppConfig.slotCount];

      for(int i = 0; i < result.length; ++i) {
         result[i] = 0;
         int power = (int)Math.pow(2.0D, (double)i);
         if ((power & bits) != 0) {
            result[i] = 1;
         }
      }

      return result;
   }

   /**
    * Reads the first five history entries by position, so it needs a snapshot taken since the last
    * apply; the stored cells array is reused, not copied.
    */
   public void restore() {
      this.levels = (Integer)this.history.get(0);
      this.cols = (Integer)this.history.get(1);
      this.cellCount = (Integer)this.history.get(2);
      this.rows = (Integer)this.history.get(3);
      this.cells = (TripleRow[])((TripleRow[])this.history.get(4));
   }

   /**
    * XORs each character with one of five fixed keys chosen by its position mod 5, so applying it
    * twice returns the input.
    */
   private static String xorDecode(String encoded) {
      char[] chars = encoded.toCharArray();
      int len = chars.length;

      for(int i = 0; i < len; ++i) {
         int key;
         switch(i % 5) {
            case 0: key = 28; break;
            case 1: key = 5; break;
            case 2: key = 33; break;
            case 3: key = 109; break;
            default: key = 22;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars);
   }
}
