package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseListD extends KeyAdapter {
   private final DateRangeDialog target;

   KeyReleaseListD(DateRangeDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onListKeyReleasedD(e);
   }
}
