package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseEntryField3 extends KeyAdapter {
   private final EurolottoEntryDialog target;

   KeyReleaseEntryField3(EurolottoEntryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onFieldKeyReleased(this.target.entryField3, e);
   }
}
