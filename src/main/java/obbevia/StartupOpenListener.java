/*
 * Notifies a DrawWindow through onWindowOpened when its window is first opened.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class StartupOpenListener
    extends WindowAdapter
{
  private final DrawWindow owner;

  public void windowOpened(WindowEvent e)
  {
    owner.onWindowOpened(e);
  }

  StartupOpenListener(DrawWindow d) {
      owner = d;
  }
}
