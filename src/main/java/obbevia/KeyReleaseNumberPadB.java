/*
 * On key release, fetches a field through EurolottoEntryDialog's static getTierField1 and passes
 * it with the event to the shared onFieldKeyTyped.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseNumberPadB extends KeyAdapter {
   private final EurolottoEntryDialog target;

   KeyReleaseNumberPadB(EurolottoEntryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onFieldKeyTyped(EurolottoEntryDialog.getTierField1(this.target), e);
   }
}
