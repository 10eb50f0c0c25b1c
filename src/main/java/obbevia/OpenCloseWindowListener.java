/*
 * Forwards a RecordDialog's window opened and closing events unchanged to its onWindowOpened and
 * onWindowClosing handlers.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class OpenCloseWindowListener
    extends WindowAdapter
{
  private final RecordDialog owner;

   OpenCloseWindowListener(RecordDialog w) {
    owner = w;
  }

   public void windowOpened(WindowEvent e){
      owner.onWindowOpened(e);
    }

    public void windowClosing(WindowEvent e){
      owner.onWindowClosing(e);
    }
}
