/*
 * Forwards each key press on its component, unchanged, to the LotteryDialog's limitNoteKey method;
 * key releases are ignored.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NoteKeyListener extends KeyAdapter {
   private final LotteryDialog target;

   NoteKeyListener(LotteryDialog target) {
      this.target = target;
   }

   public void keyPressed(KeyEvent e) {
      this.target.limitNoteKey(e);
   }
}
