/*
 * Hands every key press on its component to DownloadDialog2's static firstRadioKey$focus, together
 * with the dialog it was built with and the event.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FirstRadioKeyListener extends KeyAdapter {
   private final DownloadDialog2 target;

   FirstRadioKeyListener(DownloadDialog2 target) {
      this.target = target;
   }

   public void keyPressed(KeyEvent e) {
      DownloadDialog2.firstRadioKey$focus(this.target, e);
   }
}
