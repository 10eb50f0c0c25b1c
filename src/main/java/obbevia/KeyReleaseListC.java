/*
 * Forwards each key release on its component, unchanged, to the InfoDialog's onLastWeekKey
 * handler; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseListC extends KeyAdapter {
   private final InfoDialog target;

   KeyReleaseListC(InfoDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onLastWeekKey(e);
   }
}
