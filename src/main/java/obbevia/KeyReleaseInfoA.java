/*
 * Forwards each key release on its component, unchanged, to the DirectorySetupDialog's
 * onInfoKeyReleased handler; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseInfoA extends KeyAdapter {
   private final DirectorySetupDialog target;

   KeyReleaseInfoA(DirectorySetupDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onInfoKeyReleased(e);
   }
}
