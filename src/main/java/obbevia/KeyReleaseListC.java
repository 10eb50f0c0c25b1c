package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseListC extends KeyAdapter {
   private final DateRangeDialog target;

   KeyReleaseListC(DateRangeDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onListKeyReleasedC(e);
   }
}
