/*
 * Passes each key press on its component to DownloadDialog's static dispatchOneKey, together with
 * the held dialog and the event.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyOneListener extends KeyAdapter {
   private final DownloadDialog target;

   KeyOneListener(DownloadDialog target) {
      this.target = target;
   }

   public void keyPressed(KeyEvent e) {
      DownloadDialog.dispatchOneKey(this.target, e);
   }
}
