/*
 * Forwards each key release on its component, unchanged, to the EurolottoEntryDialog's
 * onNumberField6KeyTyped handler; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseForwardH extends KeyAdapter {
   private final EurolottoEntryDialog target;

   KeyReleaseForwardH(EurolottoEntryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onNumberField6KeyTyped(e);
   }
}
