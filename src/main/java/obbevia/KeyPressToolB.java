/*
 * Passes each key press on its component straight to the keyPressed method of the GamePanel it
 * holds.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressToolB extends KeyAdapter {
   private final GamePanel target;

   KeyPressToolB(GamePanel target) {
      this.target = target;
   }

   public void keyPressed(KeyEvent e) {
      this.target.keyPressed(e);
   }
}
