/*
 * On key release, passes the dialog's tfOddsTier8 field, read at that moment, and the event to the
 * shared onFieldKeyTyped handler.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseEntryField3 extends KeyAdapter {
   private final EurolottoEntryDialog target;

   KeyReleaseEntryField3(EurolottoEntryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onFieldKeyTyped(this.target.tfOddsTier8, e);
   }
}
