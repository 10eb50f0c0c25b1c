/*
 * On each key release, calls LotteryPlayDialog's static onActionKeyReleased with the held dialog
 * and the event; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseActionForward extends KeyAdapter {
   private final LotteryPlayDialog target;

   KeyReleaseActionForward(LotteryPlayDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      LotteryPlayDialog.onActionKeyReleased(this.target, e);
   }
}
