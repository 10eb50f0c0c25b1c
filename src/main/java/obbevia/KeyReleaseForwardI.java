/*
 * Forwards each key release on its component, unchanged, to the EurolottoEntryDialog's
 * onNumberField7KeyTyped handler; key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseForwardI extends KeyAdapter {
   private final EurolottoEntryDialog target;

   KeyReleaseForwardI(EurolottoEntryDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onNumberField7KeyTyped(e);
   }
}
