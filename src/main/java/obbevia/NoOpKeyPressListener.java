/*
 * Listens for key presses, but its keyPressed body is empty, so attaching it leaves key handling
 * unchanged.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NoOpKeyPressListener extends KeyAdapter {
   private final PrintDialog2 target;

   NoOpKeyPressListener(PrintDialog2 target) {
      this.target = target;
   }

   public void keyPressed(KeyEvent k) {
   }
}
