/*
 * Sends both presses and releases on its component to one RecordDialog: a press goes to
 * onNoteKeyPressed and a release goes to onNoteKeyReleased.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressReleaseSelection extends KeyAdapter {
   private final RecordDialog target;

   KeyPressReleaseSelection(RecordDialog target) {
      this.target = target;
   }

   public void keyPressed(KeyEvent e) {
      this.target.onNoteKeyPressed(e);
   }

   public void keyReleased(KeyEvent e) {
      this.target.onNoteKeyReleased(e);
   }
}
