/*
 * Forwards each key release on its component, unchanged, to the EurolottoEntryDialog's
 * onNumberField5KeyTyped handler; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseForwardG extends KeyAdapter {
   private final EurolottoEntryDialog target;

   KeyReleaseForwardG(EurolottoEntryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onNumberField5KeyTyped(e);
   }
}
