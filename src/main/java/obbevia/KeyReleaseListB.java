/*
 * Forwards each key release on its component, unchanged, to the InfoDialog's onFirstYearKey
 * handler; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseListB extends KeyAdapter {
   private final InfoDialog target;

   KeyReleaseListB(InfoDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onFirstYearKey(e);
   }
}
