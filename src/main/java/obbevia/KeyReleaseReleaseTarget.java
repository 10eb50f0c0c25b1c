package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseReleaseTarget extends KeyAdapter {
   private final LotteryDialog2 target;

   KeyReleaseReleaseTarget(LotteryDialog2 target) {
      this.target = target;
   }

   public void keyReleased(KeyEvent e) {
      this.target.onTargetKeyReleased(e);
   }
}
