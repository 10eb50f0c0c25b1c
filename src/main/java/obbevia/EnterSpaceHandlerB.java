/*
 * Lets the keyboard pick level two: pressing Enter or Space calls LotteryPlayDialog's static
 * level-two selection for the dialog passed in, with null as the mouse event.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

class EnterSpaceHandlerB extends KeyAdapter {
   private final LotteryPlayDialog target;

   EnterSpaceHandlerB(LotteryPlayDialog target) {
      this.target = target;
   }

   public void keyPressed(KeyEvent e) {
      // Enter or Space
      if (e.getKeyCode() == 10 || e.getKeyCode() == 32) {
         LotteryPlayDialog.keySelectLevelTwo(this.target, (MouseEvent)null);
      }

   }
}
