/*
 * Forwards every key press on its component, unchanged, to toggleItem1 of the PrintDialog2 it was
 * built with.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressForwardB extends KeyAdapter {
   private final PrintDialog2 target;

   KeyPressForwardB(PrintDialog2 target) {
      this.target = target;
   }

   public void keyPressed(KeyEvent e) {
      this.target.toggleItem1(e);
   }
}
