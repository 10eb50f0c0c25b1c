/*
 * Ends the session of its ResultsWindow through ResultsWindow.endSessionOf when the user asks to
 * close that window.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CloseWindowListener
    extends WindowAdapter {

  private final ResultsWindow owner;

  CloseWindowListener(ResultsWindow d) {
    owner = d;
  }

  public void windowClosing(WindowEvent e){
    ResultsWindow.endSessionOf(owner);
  }
}
