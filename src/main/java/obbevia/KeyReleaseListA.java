/*
 * Forwards each key release on its component, unchanged, to the InfoDialog's onFirstWeekKey
 * handler; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseListA extends KeyAdapter {
   private final InfoDialog target;

   KeyReleaseListA(InfoDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onFirstWeekKey(e);
   }
}
