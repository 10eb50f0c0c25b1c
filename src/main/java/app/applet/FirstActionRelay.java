/*
 * Forwards every action event it receives to the MainWindow's handleAction, so the window can act
 * as a listener.
 */
package app.applet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstActionRelay implements ActionListener {
    private final MainWindow target;

    FirstActionRelay(MainWindow target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.handleAction(event);
    }
}
