/*
 * Forwards each key release on its component, unchanged, to the DrawWindow's handleKeyRelease
 * method; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseReleaseHandler extends KeyAdapter {
   private final DrawWindow target;

   KeyReleaseReleaseHandler(DrawWindow target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.handleKeyRelease(e);
   }
}
