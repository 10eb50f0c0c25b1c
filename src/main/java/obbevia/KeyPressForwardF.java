/*
 * Forwards every key press on its component, unchanged, to toggleItem4 of the PrintDialog2 it was
 * built with.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressForwardF extends KeyAdapter {
   private final PrintDialog2 target;

   KeyPressForwardF(PrintDialog2 target) {
      this.target = target;
   }

   public void keyPressed(KeyEvent e) {
      this.target.toggleItem4(e);
   }
}
