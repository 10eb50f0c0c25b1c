/*
 * Implements ActionListener by passing each ActionEvent, unchanged, to onSecondaryAction of the
 * MainWindow given at construction.
 */
package app.applet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryActionForwarder
  implements ActionListener {
    private final MainWindow target;

    SecondaryActionForwarder( MainWindow target ) {
      this.target = target;
    }

    public void actionPerformed( ActionEvent event ) {
      target.onSecondaryAction( event );
    }
  }
