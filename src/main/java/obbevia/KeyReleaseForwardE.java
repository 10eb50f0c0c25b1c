/*
 * Forwards each key release on its component, unchanged, to the EurolottoEntryDialog's
 * onNumberField3KeyTyped handler; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseForwardE extends KeyAdapter {
   private final EurolottoEntryDialog target;

   KeyReleaseForwardE(EurolottoEntryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onNumberField3KeyTyped(e);
   }
}
