/*
 * Runs startup as a Runnable. It derives the database and record directories from
 * Resources.baseUrl, opens three DbManager instances and publishes their sessions through
 * Resources. It then installs Swing colour defaults and builds the main GameSession and GamePanel.
 * The started and ready flags let a caller poll progress through the two getters.
 */
package obbevia;

import app.core.GameSession;
import app.db2.AppConfig;
import app.db2.DbManager;
import javax.swing.UIManager;
import app.ui.Colors;
import app.ui.RecordStore;

class AppInitializer implements Runnable {
  public AppInitializer() {
  }

  /**
   * Becomes true only after the three database managers have been created, so it stays false if
   * run throws before then.
   */
  boolean started = false;
  boolean ready = false;

  public boolean getStarted() {
    return started;
  }

  public boolean getReady() {
    return ready;
  }
  
  public void run() {
    
    String buffer = new String();
    buffer += Resources.baseUrl;
    // Both base paths are set before any DbManager is created; the database directory is the base
    // plus /db/, so a base of /opt/app gives /opt/app/db/.
    AppConfig.setBasePath(  buffer + "/db/");
    RecordStore.setBaseDir(buffer + "/");
    DbManager mngr = new DbManager("numbers");
    Resources.windowX = mngr.session;
    DbManager mngrU = new DbManager("draws");
    Resources.windowU = mngrU.session;
    DbManager mngrV = new DbManager("folders");
    Resources.windowV = mngrV.session;
    // set status
    started = true;
    if (mngrU != null && mngrV != null && mngr != null) ready = true;

    // UI settings
    setUiDefaults();

    // Create GameSession
    Resources.frame = new GameSession();
   
    // Built on the frame stored just above; the new panel is not kept in a field here.
    new GamePanel(false, false, Resources.frame);
    
    new Settings().createDirectory();
  }
 /**
  * Installs eight UIManager colour defaults; UIManager defaults only affect Swing components
  * created afterwards, so run calls this before building GamePanel.
  */
 private void setUiDefaults () {
    UIManager.put(decodeString(""), Colors.colorWhite);
    UIManager.put(decodeString(""), Colors.colorWhite);
    UIManager.put(decodeString(""), Colors.colorWhite);
    UIManager.put(decodeString(""),  Colors.colorBabyBlue);
    UIManager.put(decodeString(""), Colors.colorBlue);
    UIManager.put(decodeString(""), Colors.colorBabyBlue);
    UIManager.put(decodeString(""), Colors.colorBabyBlue);
    UIManager.put(decodeString(""), Colors.colorBabyBlue);
 
 }
 /**
  * XORs each character with a five-value key repeated by index modulo 5, so passing the result
  * through again gives back the input.
  */
 private static String decodeString(String s) {
    char[] keyset = new char[] {47,19,66,101,122};  
    char[] content = null;
    content = s.toCharArray();
    for (int i = 0; i < content.length; i++)
          content[i] = (char)(content[i] ^ keyset[i % 5]);
    return new String(content);
  } 
}
