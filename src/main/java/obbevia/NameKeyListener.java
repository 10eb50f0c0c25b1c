/*
 * Splits key events for one ProfileDialog by phase: a press goes to onNameEnter and a release goes
 * to onNameKeyTyped.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NameKeyListener extends KeyAdapter {
   private final ProfileDialog target;

   NameKeyListener(ProfileDialog target) {
      this.target = target;
   }

   public void keyPressed(KeyEvent e) {
      this.target.onNameEnter(e);
   }

   public void keyReleased(KeyEvent e) {
      this.target.onNameKeyTyped(e);
   }
}
