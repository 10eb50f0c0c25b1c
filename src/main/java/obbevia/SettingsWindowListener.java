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
    owner.onWindowOpened(e);
  }

  public void windowClosing(WindowEvent e)
  {
    owner.onWindowClosing(e);
  }

}
