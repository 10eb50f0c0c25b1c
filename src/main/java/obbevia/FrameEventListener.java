/*
 * Relays opened, closing and closed window events to static handlers of LotteryPlayDialog, passing
 * the owning dialog with each event so the handlers know which instance fired.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FrameEventListener extends WindowAdapter {

  private final LotteryPlayDialog owner;

  FrameEventListener(LotteryPlayDialog owner) {
    this.owner = owner;
  }

  public void windowClosed(WindowEvent e) {
    LotteryPlayDialog.onWindowClosed(owner, e);
  }

  public void windowClosing(WindowEvent e) {
    LotteryPlayDialog.onWindowClosing(owner, e);
  }

  public void windowOpened(WindowEvent e) {
    LotteryPlayDialog.onWindowOpened(owner, e);
  }
}
