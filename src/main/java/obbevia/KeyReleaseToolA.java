/*
 * Forwards each key release on its component, unchanged, to the GamePanel's onToolAKeyReleased
 * handler; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseToolA extends KeyAdapter {
   private final GamePanel target;

   KeyReleaseToolA(GamePanel target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onToolAKeyReleased(e);
   }
}
