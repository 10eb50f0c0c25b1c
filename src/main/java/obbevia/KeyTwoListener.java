/*
 * Passes each key press on its component to DownloadDialog's static dispatchTwoKey, together with
 * the held dialog and the event.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyTwoListener extends KeyAdapter {
   private final DownloadDialog target;

   KeyTwoListener(DownloadDialog target) {
      this.target = target;
   }

   public void keyPressed(KeyEvent e) {
      DownloadDialog.dispatchTwoKey(this.target, e);
   }
}
