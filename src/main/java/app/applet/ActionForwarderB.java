/*
 * Implements ActionListener by handing each ActionEvent, unchanged, to the DirectoryChooserDialog
 * fixed at construction, so the dialog does all of the cancel handling.
 */
package app.applet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/* Forwards action events to the DirectoryChooserDialog's onCancelClicked() method.
 */
class ActionForwarderB
  implements ActionListener {
    private final DirectoryChooserDialog target;

    ActionForwarderB( DirectoryChooserDialog target ) {
      this.target = target;
    }

    public void actionPerformed( ActionEvent event ) {
      target.onCancelClicked( event );
    }
  }
