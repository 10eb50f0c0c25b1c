/*
 * On key release, fetches a field through EurolottoEntryDialog's static getTierField5 and passes
 * it with the event to the shared onFieldKeyTyped.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseNumberPadF extends KeyAdapter {
   private final EurolottoEntryDialog target;

   KeyReleaseNumberPadF(EurolottoEntryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onFieldKeyTyped(EurolottoEntryDialog.getTierField5(this.target), e);
   }
}
