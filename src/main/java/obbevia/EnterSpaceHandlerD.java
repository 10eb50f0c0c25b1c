/*
 * Maps Enter or Space to LotteryPlayDialog's static level-four selection for the dialog it holds,
 * passing null for the event; other keys do nothing.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterSpaceHandlerD extends KeyAdapter {
   private final LotteryPlayDialog target;

   EnterSpaceHandlerD(LotteryPlayDialog target) {
      this.target = target;
   }

   public void keyPressed(KeyEvent e) {
      // Enter or Space
      if (e.getKeyCode() == 10 || e.getKeyCode() == 32) {
         LotteryPlayDialog.keySelectLevelFour(this.target, null);
      }

   }
}
