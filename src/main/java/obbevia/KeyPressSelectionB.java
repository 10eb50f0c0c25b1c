/*
 * Forwards each key press on its component, unchanged, to the onTableKey handler of the
 * RecordDialog it holds.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressSelectionB extends KeyAdapter {
   private final RecordDialog target;

   KeyPressSelectionB(RecordDialog target) {
      this.target = target;
   }

   public void keyPressed(KeyEvent e) {
      this.target.onTableKey(e);
   }
}
