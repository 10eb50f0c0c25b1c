/*
 * Runnable that opens the DbManager named by the constructor argument and stores its session in
 * Resources.windowU; only then does it set loaded.
 */
package obbevia;

import app.db2.DbManager;

class SimpleDataLoadTask implements Runnable 
{
  private boolean loaded = false;
  private String path = "";
  
  public SimpleDataLoadTask(String s) {
    path = s;
  }
  
  public boolean getLoaded() {
    return loaded;
  }
  
  public void run() {
    DbManager mngr = null;
    mngr = new DbManager(path);
    Resources.windowU = mngr.session; 
    loaded = true;
 }
}
