/*
 * Forwards each key release on its component, unchanged, to the LotteryDialog's validateMinKey
 * method; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MinKeyListener extends KeyAdapter {
   private final LotteryDialog target;

   MinKeyListener(LotteryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.validateMinKey(e);
   }
}
