/*
 * Forwards each key release on its component, unchanged, to the EurolottoEntryDialog's
 * onWeekKeyTyped handler; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseForwardL extends KeyAdapter {
   private final EurolottoEntryDialog target;

   KeyReleaseForwardL(EurolottoEntryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onWeekKeyTyped(e);
   }
}
