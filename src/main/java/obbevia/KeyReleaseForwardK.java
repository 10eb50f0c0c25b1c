/*
 * Forwards each key release on its component, unchanged, to the EurolottoEntryDialog's
 * onYearKeyTyped handler; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseForwardK extends KeyAdapter {
   private final EurolottoEntryDialog target;

   KeyReleaseForwardK(EurolottoEntryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onYearKeyTyped(e);
   }
}
