/*
 * Forwards each key release on its component, unchanged, to the InfoDialog's onLastYearKey
 * handler; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseListD extends KeyAdapter {
   private final InfoDialog target;

   KeyReleaseListD(InfoDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onLastYearKey(e);
   }
}
