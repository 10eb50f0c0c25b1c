/*
 * Runs the program either inside an applet host or, through main, as a standalone window. Both
 * paths reach init, which derives a base path from the code base and opens the main window.
 * getSetting reads system properties when standalone and applet parameters otherwise.
 */
package obbevia;

import host.AppletHost;
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

public class Applet_euroloto extends Applet {
  boolean standalone = false;

  public String getSetting(String key, String defaultValue) {
    return (standalone)
        ? System.getProperty(key, defaultValue)
        : (getParameter(key) != null ? getParameter(key) : defaultValue);
  }

  public void init() {
    MainWindow f;
    char[] cmd = getCodeBase().getPath().toCharArray();
    String s = new String();

    // Copies the code base path but drops a trailing slash, so "/app/lib/" becomes "/app/lib".
    for (int i = 0; i < cmd.length; i++) {
      if (cmd[i] == '/') {
        if (i != cmd.length - 1)
          s += "/";
      }
      else {
        s += cmd[i];
      }
    }

    f = new MainWindow(this, s, 2);
    f.setVisible(true);

    try {
      loadResources();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void loadResources() throws Exception {

  }

  public void start() {
  }

  public void stop() {
  }

  public void destroy() {
  }

  public String getAppletInfo() {
    return decode("");
  }

  public String[][] getParameterInfo() {
    return null;
  }

  public static void main(String[] args) {
    Applet_euroloto applet = new Applet_euroloto();
    applet.standalone = true;
    // init reads getCodeBase, which an Applet answers through its stub, so the stub is set before
    // init.
    applet.setStub(new AppletHost());

    Frame frame = new ExitFrame();

    frame.setTitle(decode(""));
    frame.add(applet, BorderLayout.CENTER);
    applet.init();
    applet.start();
    frame.setSize(400, 320);

    // Centers the frame: on a 1920x1080 screen the 400x320 frame goes to (760, 380).
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    frame.setLocation( (d.width - frame.getSize().width) / 2,
                      (d.height - frame.getSize().height) / 2);
    frame.setVisible(true);
  }

  /**
   * XORs each character with one of five constants picked by its index modulo 5.
   */
  private static String decode(String encoded) {
    char[] src = encoded.toCharArray();
    char[] data = new char[src.length];
    for (int i = 0; i < src.length; i++) {
      switch (i % 5) {
        case 0:
          data[i] = (char) (src[i] ^ (char) 76);
          break;
        case 1:
          data[i] = (char) (src[i] ^ (char) 113);
          break;
        case 2:
          data[i] = (char) (src[i] ^ (char) 107);
          break;
        case 3:
          data[i] = (char) (src[i] ^ (char) 62);
          break;
        default:
          data[i] = (char) (src[i] ^ (char) 66);
          break;
      }
    }
    return new String(data);
  }

}
