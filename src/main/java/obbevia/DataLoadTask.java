/*
 * Runnable that opens the DbManager named draws, whatever path the constructor received, and
 * publishes its session in Resources.windowU. Only after that does it raise the loaded flag, so
 * getLoaded turning true means windowU has been replaced.
 */
package obbevia;

import app.db2.DbManager;

class DataLoadTask implements Runnable 
{
  private boolean loaded = false;
  private String path = "";
  
  public DataLoadTask(String s) {
    path = s;
  }
  
  public boolean getLoaded() {
    return loaded;
  }
  
  public void run() {
    DbManager mngr = null;
    mngr = new DbManager("draws");
    Resources.windowU = mngr.session; 
    loaded = true;
 }
  /**
   * XORs each character with a five-value key cycled by index.
   */
  private static String decodeString(String s) {
    char[] keyset = new char[] {87,94,88,13,127};  
    char[] content = null;
    
    content = s.toCharArray();
    for (int i = 0; i < content.length; i++)
          content[i] = (char)(content[i] ^ keyset[i % 5]);

    return new String(content);
  }
}
