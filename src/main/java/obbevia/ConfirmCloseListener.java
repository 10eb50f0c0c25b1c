/*
 * Routes the close request of a DownloadDialog to its onWindowClosing method; other window events
 * keep WindowAdapter's empty handlers.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ConfirmCloseListener
    extends WindowAdapter
{
  private final DownloadDialog owner;
  ConfirmCloseListener(DownloadDialog w) {
    owner = w;
  }
  public void windowClosing(WindowEvent e) {
    owner.onWindowClosing(e);
  }
}
