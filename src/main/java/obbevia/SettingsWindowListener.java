/*
 * Routes opened and closing window events, unchanged, to LottoPickDialog's this_windowOpened and
 * this_windowClosing methods.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SettingsWindowListener
    extends WindowAdapter
{
  private final LottoPickDialog owner;
  SettingsWindowListener(LottoPickDialog dialog) {
    owner = dialog;
  }

  public void windowOpened(WindowEvent e)
  {
    owner.this_windowOpened(e);
  }

  public void windowClosing(WindowEvent e)
  {
    owner.this_windowClosing(e);
  }

}
