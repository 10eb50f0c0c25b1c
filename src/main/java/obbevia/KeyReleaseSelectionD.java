/*
 * Forwards each key release on its component, unchanged, to the RecordDialog's onNameKey handler;
 * key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseSelectionD extends KeyAdapter {
   private final RecordDialog target;

   KeyReleaseSelectionD(RecordDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onNameKey(e);
   }
}
