/*
 * Forwards every key press on its component, unchanged, to toggleItem3 of the PrintDialog2 it was
 * built with.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressForwardE extends KeyAdapter {
   private final PrintDialog2 target;

   KeyPressForwardE(PrintDialog2 target) {
      this.target = target;
   }

   public void keyPressed(KeyEvent e) {
      this.target.toggleItem3(e);
   }
}
