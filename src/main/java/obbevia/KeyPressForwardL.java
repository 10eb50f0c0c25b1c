/*
 * Forwards every key press on its component, unchanged, to toggleItem11 of the PrintDialog2 it was
 * built with.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressForwardL extends KeyAdapter {
   private final PrintDialog2 target;

   KeyPressForwardL(PrintDialog2 target) {
      this.target = target;
   }

   public void keyPressed(KeyEvent e) {
      this.target.toggleItem11(e);
   }
}
