package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseListA extends KeyAdapter {
   private final DateRangeDialog target;

   KeyReleaseListA(DateRangeDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onListKeyReleasedA(e);
   }
}
