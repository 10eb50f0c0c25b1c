/*
 * Scores stored bitmasks against one key mask and writes the notable ones to per-category object
 * streams. The constructor copies the source session and opens one ObjectOutputStream per
 * RecordStore in the grid, deleting any old file first, plus one on the hits store. run reads
 * masks in batches and tallies each into counts. It writes records for those whose two counts sum
 * to three or more, then closes all streams. stop and getDone let another thread end or watch the
 * loop.
 */
package obbevia;

import app.core.GameSession;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import app.ui.RecordStore;

class ResultWriter implements Runnable {
  
  private final static int BATCH_SIZE   = 1000;
  private final static int MAX_RECORDS  = 100000;

  private long key = 0;
  private RecordStore[][] files = null;
  private ObjectOutputStream[][] streams = null;
  private boolean done = false;      
  private GameSession source = new GameSession();  
  long recordsProcessed = 0;
  int[][] counts = new int[6][3];
  ObjectOutputStream retStream = null;
      
  // constructor
  public ResultWriter(RecordStore[][] r, GameSession source, long bits) {
    
    files = r;
    // Sized from r and r[0], so r needs at least one row and every row as long as the first.
    streams = new ObjectOutputStream[r.length][r[0].length];
    this.source.copyFrom(source);
    this.key = bits;
    
            RecordStore store = new RecordStore("hits");
            store.closeWriter();
            try {
              retStream = new ObjectOutputStream(new FileOutputStream(store.getFilePath()));
              retStream.reset();
              for (int i = 0; i < r.length; i++) {
                for (int j = 0; j < r[i].length; j++) {
                  if (files[i][j].fileExists()) files[i][j].deleteIfExists();
                  streams[i][j] = new ObjectOutputStream(new FileOutputStream(files[i][j].getFilePath()));
                  streams[i][j].reset();
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
  } 
  
  public void run() {
          
    // An unchecked source ends the loop before it starts, but the streams are still closed below.
    if (!source.isChecked()) {
        done = true;
    }

    // The number of masks to read is the flags value; 2500 gives batches of 1000, 1000 and 500,
    // and 0 gives one empty batch that ends the loop.
    int c = source.getFlags();
    int i = 0;
    int idx = 0;
    int countY = 0;
    int countN = 0;
    int got = BATCH_SIZE;    
    BitmaskCombinatorics calc = new BitmaskCombinatorics();
    long[] bs = new long[BATCH_SIZE];
    
    try {      

      while (!done) {          
        got = BATCH_SIZE;
        if ((c - i) < BATCH_SIZE) {
            got = c - i;
        }
        // read bitmasks
        source.scanBits(bs, i, got);      
        recordsProcessed += got;   
        for (int j = 0 ; j < got; j++) {             
            countY = calc.lowBitCountAnd(key, bs[j]);            
            countN = calc.bitCountSum(key, bs[j]);
            // Mask position p maps to group p / 5 and slot p % 5, so position 12 gives group 2,
            // slot 2.
            idx = (i + j) / 5;
            int s = (i + j) % 5;

            // Only masks with countN + countY of three or more are written, but every mask is
            // tallied, so countN must stay within 0..5 and countY within 0..2 to fit the 6 by 3
            // table.
            if (countN + countY >= 3) {
                // store to file
                writeRecord(countN, countY, idx, s, bs[j]);
            }
            counts[countN][countY]++;

        }      
        i += got;
        if (i >= c) done = true;             
      } 
      closeStreams();
    } catch (Exception e) {
      e.printStackTrace();
    }      
  }
  
  public boolean getDone() {
    return done;
  }
  
  public void stop() {
    done = true;
  }  
  
  public int[][] getCounts() {
    return counts;
  }

  /**
   * Writes index, slot and mask to the stream for cell (n, y), and index, slot and a packed result
   * code to the shared hits stream.
   */
  void writeRecord(int n, int y, int idx, long s, long bitSet) throws Exception {
        // write to file
        streams[n][y].writeInt(idx);
        streams[n][y].writeLong(s);
        streams[n][y].writeLong(bitSet);
        
        retStream.writeInt(idx);
        retStream.writeLong(s);
            
        
        // y sets one of bits 0 to 2 and n sets bit n + 2, so n = 2, y = 1 gives 2 | 16 = 18.
        int resultBits = (1 << y) | (1 << (n - 1 + 3));

        retStream.writeInt(resultBits);
  }
  
  private void closeStreams() throws Exception {
    for (int i = 0; i < streams.length; i++) {
                for (int j = 0; j < streams[i].length; j++) {
                  streams[i][j].close();
                }
          }
          retStream.close();
          source.isConsistent();
  }
  
  private static String decodeString(String s) {
    char[] keyset = new char[] {106,44,7,118,29};  
    char[] content = null;
    
    content = s.toCharArray();
    for (int i = 0; i < content.length; i++)
          content[i] = (char)(content[i] ^ keyset[i % 5]);

    return new String(content);
  }

}
