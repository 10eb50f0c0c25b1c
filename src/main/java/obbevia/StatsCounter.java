/*
 * Tallies, for every bitmask in a copied GameSession, the two bit counts it shares with a key
 * mask, filling the 6 by 3 table that getCounts returns. run reads masks in batches of up to 1000,
 * taking the total from the source's flags. processed tracks how many masks have been read, and
 * stop ends the loop after the current batch.
 */
package obbevia;

import app.core.GameSession;

class StatsCounter implements Runnable {
  
  private final static int BATCH_SIZE   = 1000;
  private final static int MAX_RECORDS  = 100000;

  private long key = 0;
  private boolean done = false;      
  private GameSession source = new GameSession();  
  int processed = 0;
  int[][] counts = new int[6][3];
      
  // constructor
  public StatsCounter(GameSession source, long bits) {    
    this.source.copyFrom(source);
    this.key = bits;
  } 
  
  public void run() {
          
    if (!source.isChecked()) {
        done = true;
    }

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
        processed += got;   
        for (int j = 0 ; j < got; j++) {             
            countY = calc.lowBitCountAnd(key, bs[j]);            
            countN = calc.bitCountSum(key, bs[j]);
            idx = (i + j) / 5;
            int s = (i + j) % 5;
            // countN picks the row (0 to 5) and countY the column (0 to 2), the ranges the table
            // must hold.
            counts[countN][countY]++;
        }      
        i += got;
        if (i >= c) done = true;             
      } 
      source.isConsistent();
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
}
