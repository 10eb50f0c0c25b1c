/*
 * Passes the closing event of the window it is registered on to the owning dialog's
 * handleWindowClosing method.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseDelegate extends WindowAdapter {
  private final OptionDialog owner;
  
  WindowCloseDelegate(OptionDialog dialog) {
    owner = dialog;
  }
  
  public void windowClosing(WindowEvent event) {
    owner.handleWindowClosing(event);
  }
}
