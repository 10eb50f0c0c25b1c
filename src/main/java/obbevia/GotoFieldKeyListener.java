package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class GotoFieldKeyListener extends KeyAdapter {
   private final ResultsWindow target;

   GotoFieldKeyListener(ResultsWindow target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.handleGotoKey(e);
   }
}
