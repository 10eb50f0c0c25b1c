/*
 * Implements ActionListener by passing each ActionEvent, unchanged, to the DirectoryChooserDialog
 * given at construction, so the dialog does all of the handling.
 */
package app.applet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/* Forwards action events to the DirectoryChooserDialog's handleRefresh() method.
*/

class ActionForwarderA
  implements ActionListener {
    private final DirectoryChooserDialog target;

    ActionForwarderA( DirectoryChooserDialog target ) {
      this.target = target;
    }

    public void actionPerformed( ActionEvent event ) {
      target.handleRefresh( event );
    }
  }
