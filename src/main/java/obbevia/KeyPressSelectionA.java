/*
 * Forwards each key press on its component, unchanged, to the onKeyNavigate handler of the
 * RecordDialog it holds.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressSelectionA extends KeyAdapter {
   private final RecordDialog target;

   KeyPressSelectionA(RecordDialog target) {
      this.target = target;
   }

   public void keyPressed(KeyEvent e) {
      this.target.onKeyNavigate(e);
   }
}
