/*
 * On key release, fetches a field through EurolottoEntryDialog's static getTierField2 and passes
 * it with the event to the shared onFieldKeyTyped.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseNumberPadC extends KeyAdapter {
   private final EurolottoEntryDialog target;

   KeyReleaseNumberPadC(EurolottoEntryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onFieldKeyTyped(EurolottoEntryDialog.getTierField2(this.target), e);
   }
}
