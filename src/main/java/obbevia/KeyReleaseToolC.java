/*
 * Forwards each key release on its component, unchanged, to the GamePanel's onToolCKeyReleased
 * handler; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseToolC extends KeyAdapter {
   private final GamePanel target;

   KeyReleaseToolC(GamePanel target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onToolCKeyReleased(e);
   }
}
