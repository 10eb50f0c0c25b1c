package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseListB extends KeyAdapter {
   private final DateRangeDialog target;

   KeyReleaseListB(DateRangeDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onListKeyReleasedB(e);
   }
}
