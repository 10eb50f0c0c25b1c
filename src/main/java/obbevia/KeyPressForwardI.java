/*
 * Forwards every key press on its component, unchanged, to toggleSecondBox of the PrintDialog2 it
 * was built with.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressForwardI extends KeyAdapter {
   private final PrintDialog2 target;

   KeyPressForwardI(PrintDialog2 target) {
      this.target = target;
   }

   public void keyPressed(KeyEvent e) {
      this.target.toggleSecondBox(e);
   }
}
