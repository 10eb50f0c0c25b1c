/*
 * Calls a SaveNameDialog's onWindowOpened handler once the dialog window is first opened.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SplashOpenListener
    extends WindowAdapter
{

  private final SaveNameDialog owner;

  public void windowOpened(WindowEvent e)
  {
    owner.onWindowOpened(e);
  }

  SplashOpenListener(SaveNameDialog d) {
    owner = d;
  }
}
