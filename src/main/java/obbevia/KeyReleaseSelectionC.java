/*
 * Forwards each key release on its component, unchanged, to the RecordDialog's onPathKey handler;
 * key presses are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseSelectionC extends KeyAdapter {
   private final RecordDialog target;

   KeyReleaseSelectionC(RecordDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onPathKey(e);
   }
}
