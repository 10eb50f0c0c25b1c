/*
 * Lets the keyboard pick level three: pressing Enter or Space calls LotteryPlayDialog's static
 * level-three selection for the dialog passed in, with null as the mouse event.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

class EnterSpaceHandlerC extends KeyAdapter {
   private final LotteryPlayDialog target;

   EnterSpaceHandlerC(LotteryPlayDialog target) {
      this.target = target;
   }

   public void keyPressed(KeyEvent e) {
      // Enter or Space
      if (e.getKeyCode() == 10 || e.getKeyCode() == 32) {
         LotteryPlayDialog.keySelectLevelThree(this.target, (MouseEvent)null);
      }

   }
}
