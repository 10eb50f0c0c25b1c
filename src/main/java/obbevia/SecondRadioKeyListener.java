/*
 * Hands every key press on its component to DownloadDialog2's static secondRadioKey$focus,
 * together with the dialog it was built with and the event.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SecondRadioKeyListener extends KeyAdapter {
   private final DownloadDialog2 target;

   SecondRadioKeyListener(DownloadDialog2 target) {
      this.target = target;
   }

   public void keyPressed(KeyEvent e) {
      DownloadDialog2.secondRadioKey$focus(this.target, e);
   }
}
