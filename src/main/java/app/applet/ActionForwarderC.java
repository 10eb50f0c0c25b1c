/*
 * Implements ActionListener by handing each ActionEvent, unchanged, to the DirectoryChooserDialog
 * fixed at construction, which does all of the help handling.
 */
package app.applet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/* Forwards action events to the DirectoryChooserDialog's onHelpClicked() method.
*/
class ActionForwarderC
  implements ActionListener {
    private final DirectoryChooserDialog target;

    ActionForwarderC( DirectoryChooserDialog target ) {
      this.target = target;
    }

    public void actionPerformed( ActionEvent event ) {
      target.onHelpClicked( event );
    }
  }
