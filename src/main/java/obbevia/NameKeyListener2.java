/*
 * Forwards each key release on its component, unchanged, to the CopyFileDialog's onNameKey
 * handler; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NameKeyListener2 extends KeyAdapter {
   private final CopyFileDialog target;

   NameKeyListener2(CopyFileDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onNameKey(e);
   }
}
