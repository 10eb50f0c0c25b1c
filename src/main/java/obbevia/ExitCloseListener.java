/*
 * Hands the close request of a DownloadDialog2 to its this_windowClosing method, passing the event
 * unchanged.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitCloseListener
    extends WindowAdapter
{
  private final DownloadDialog2 owner;

  ExitCloseListener(DownloadDialog2 d) {
    owner = d;
  }

  public void windowClosing(WindowEvent e) {
    owner.this_windowClosing(e);
  }
}
