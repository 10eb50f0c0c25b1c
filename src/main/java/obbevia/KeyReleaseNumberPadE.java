/*
 * On key release, fetches a field through EurolottoEntryDialog's static getTierField4 and passes
 * it with the event to the shared onFieldKeyTyped.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseNumberPadE extends KeyAdapter {
   private final EurolottoEntryDialog target;

   KeyReleaseNumberPadE(EurolottoEntryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onFieldKeyTyped(EurolottoEntryDialog.getTierField4(this.target), e);
   }
}
