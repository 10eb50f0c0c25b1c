/*
 * Forwards every key press on its component, unchanged, to toggleItem2 of the PrintDialog2 it was
 * built with.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressForwardD extends KeyAdapter {
   private final PrintDialog2 target;

   KeyPressForwardD(PrintDialog2 target) {
      this.target = target;
   }

   public void keyPressed(KeyEvent e) {
      this.target.toggleItem2(e);
   }
}
