/*
 * Implements ActionListener by passing each ActionEvent, unchanged, to onPrimaryAction of the
 * MainWindow given at construction.
 */
package app.applet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrimaryActionForwarder
  implements ActionListener {
    private final MainWindow target;

    PrimaryActionForwarder( MainWindow target ) {
      this.target = target;
    }

    public void actionPerformed( ActionEvent event ) {
      target.onPrimaryAction( event );
    }
  }
