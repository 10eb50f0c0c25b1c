/*
 * Forwards each key release on its component, unchanged, to the EurolottoEntryDialog's
 * onNumberField1KeyTyped handler; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseForwardM extends KeyAdapter {
   private final EurolottoEntryDialog target;

   KeyReleaseForwardM(EurolottoEntryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onNumberField1KeyTyped(e);
   }
}
