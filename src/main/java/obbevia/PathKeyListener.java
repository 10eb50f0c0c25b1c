/*
 * Forwards each key release on its component, unchanged, to the CopySetupDialog's handlePathKey
 * method; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PathKeyListener extends KeyAdapter {
   private final CopySetupDialog target;

   PathKeyListener(CopySetupDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.handlePathKey(e);
   }
}
