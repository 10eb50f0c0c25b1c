/*
 * On key release, passes the dialog's tfOddsTier7 field, read at that moment, and the event to the
 * shared onFieldKeyTyped handler.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseEntryField2 extends KeyAdapter {
   private final EurolottoEntryDialog target;

   KeyReleaseEntryField2(EurolottoEntryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onFieldKeyTyped(this.target.tfOddsTier7, e);
   }
}
