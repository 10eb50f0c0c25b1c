/*
 * Holds three dimensions plus four stored values (stamp, hash, count, flags), with accessors,
 * stream load and save, and field-by-field comparison. save writes the dimensions and then the
 * four values. load reads only the four values, so a reader must take the three dimension ints
 * first, the same pattern ArrayRecord uses for its cells.
 */
package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PairRecord {
   private int width = 0;
   private int height = 0;
   private int depth = 0;
   private long stamp;
   private long hash;
   private int count;
   private int flags;

   public PairRecord(int w, int h, int d, long stamp, long hash, int count, int flags) {
      this.width = w;
      this.height = h;
      this.depth = d;
      this.stamp = stamp;
      this.hash = hash;
      this.count = count;
      this.flags = flags;
   }

   /**
    * Leaves stamp, hash, count and flags at 0 until load or the setters fill them.
    */
   public PairRecord(int w, int h, int d) {
      this.width = w;
      this.height = h;
      this.depth = d;
   }

   public PairRecord() {
   }

   public void setWidth(int v) {
      this.width = v;
   }

   public int getWidth() {
      return this.width;
   }

   public void setHeight(int v) {
      this.height = v;
   }

   public int getHeight() {
      return this.height;
   }

   public void setDepth(int v) {
      this.depth = v;
   }

   public int getDepth() {
      return this.depth;
   }

   public long getStamp() {
      return this.stamp;
   }

   public void setStamp(long v) {
      this.stamp = v;
   }

   public long getHash() {
      return this.hash;
   }

   public void setHash(long v) {
      this.hash = v;
   }

   public int getCount() {
      return this.count;
   }

   public void setCount(int v) {
      this.count = v;
   }

   public int getFlags() {
      return this.flags;
   }

   public void setFlags(int v) {
      this.flags = v;
   }

   /**
    * Expects the stream positioned just past the three dimension ints that save writes. On
    * IOException the message is printed, and fields read before the failure keep their new values.
    */
   public void load(ObjectInputStream stream) {
      try {
         this.stamp = stream.readLong();
         this.hash = stream.readLong();
         this.count = stream.readInt();
         this.flags = stream.readInt();
      } catch (IOException ex) {
         System.out.println(xorDecode("") + ex.getMessage());
      }

   }

   /**
    * Layout: width, height and depth as ints, then stamp and hash as longs, then count and flags
    * as ints.
    */
   public void save(ObjectOutputStream stream) {
      try {
         stream.writeInt(this.width);
         stream.writeInt(this.height);
         stream.writeInt(this.depth);
         stream.writeLong(this.stamp);
         stream.writeLong(this.hash);
         stream.writeInt(this.count);
         stream.writeInt(this.flags);
      } catch (IOException ex) {
         System.out.println(xorDecode("") + ex.getMessage());
      }
   }

   /**
    * Compares all seven fields, dimensions included; other must not be null.
    */
   public boolean matches(PairRecord other) {
      return this.width == other.width
          && this.height == other.height
          && this.depth == other.depth
          && this.stamp == other.stamp
          && this.hash == other.hash
          && this.count == other.count
          && this.flags == other.flags;
   }

   /**
    * Uses the same position-keyed XOR as ArrayRecord, but with its own five key values.
    */
   private static String xorDecode(String encoded) {
      char[] chars = encoded.toCharArray();
      int len = chars.length;

      for(int i = 0; i < len; ++i) {
         int key;
         switch(i % 5) {
            case 0: key = 74; break;
            case 1: key = 72; break;
            case 2: key = 5; break;
            case 3: key = 73; break;
            default: key = 102;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars);
   }
}
