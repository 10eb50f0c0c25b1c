/*
 * Forwards each key release on its component, unchanged, to the LotteryDialog's validateMaxKey
 * method; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MaxKeyListener extends KeyAdapter {
   private final LotteryDialog target;

   MaxKeyListener(LotteryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.validateMaxKey(e);
   }
}
