/*
 * Forwards each key release on its component to the EurolottoEntryDialog's onAmountKey, the same
 * handler KeyReleaseReleaseTarget calls.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseForwardJ extends KeyAdapter {
   private final EurolottoEntryDialog target;

   KeyReleaseForwardJ(EurolottoEntryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onAmountKey(e);
   }
}
