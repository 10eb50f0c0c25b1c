/*
 * Forwards each key release on its component to the EurolottoEntryDialog's onAmountKey, the same
 * handler KeyReleaseForwardJ calls.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseReleaseTarget extends KeyAdapter {
   private final EurolottoEntryDialog target;

   KeyReleaseReleaseTarget(EurolottoEntryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onAmountKey(e);
   }
}
