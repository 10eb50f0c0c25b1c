/*
 * Forwards each key release on its component, unchanged, to the EurolottoEntryDialog's
 * onNumberField2KeyTyped handler; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseForwardD extends KeyAdapter {
   private final EurolottoEntryDialog target;

   KeyReleaseForwardD(EurolottoEntryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onNumberField2KeyTyped(e);
   }
}
