/*
 * Forwards every key press on its component, unchanged, to toggleItem9 of the PrintDialog2 it was
 * built with.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressToRouter extends KeyAdapter {
   private final PrintDialog2 target;

   KeyPressToRouter(PrintDialog2 target) {
      this.target = target;
   }

   public void keyPressed(KeyEvent e) {
      this.target.toggleItem9(e);
   }
}
