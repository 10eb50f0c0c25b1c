/*
 * Calls the onWindowOpened handler of a SelectionDialog when its window is first opened.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class OpenWindowListener
    extends WindowAdapter
{
  private final SelectionDialog owner;
  OpenWindowListener(SelectionDialog d) {
    owner = d;
  }
  public void windowOpened(WindowEvent e) {
    owner.onWindowOpened(e);
  }
}
