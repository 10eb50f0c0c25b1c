/*
 * On key release, fetches a field through EurolottoEntryDialog's static getTierField3 and passes
 * it with the event to the shared onFieldKeyTyped.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseNumberPadD extends KeyAdapter {
   private final EurolottoEntryDialog target;

   KeyReleaseNumberPadD(EurolottoEntryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onFieldKeyTyped(EurolottoEntryDialog.getTierField3(this.target), e);
   }
}
