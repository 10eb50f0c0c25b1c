/*
 * Forwards each key release on its component, unchanged, to the EurolottoEntryDialog's
 * onNumberField4KeyTyped handler; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseForwardF extends KeyAdapter {
   private final EurolottoEntryDialog target;

   KeyReleaseForwardF(EurolottoEntryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onNumberField4KeyTyped(e);
   }
}
