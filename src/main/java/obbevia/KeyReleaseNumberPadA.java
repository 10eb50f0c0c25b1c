/*
 * On key release, fetches the stake field through EurolottoEntryDialog's static getStakeField and
 * passes it with the event to the shared onFieldKeyTyped.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseNumberPadA extends KeyAdapter {
   private final EurolottoEntryDialog target;

   KeyReleaseNumberPadA(EurolottoEntryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onFieldKeyTyped(EurolottoEntryDialog.getStakeField(this.target), e);
   }
}
