package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseInfoA extends KeyAdapter {
   private final CopySetupDialog target;

   KeyReleaseInfoA(CopySetupDialog target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.handlePathKey(e);
   }
}
