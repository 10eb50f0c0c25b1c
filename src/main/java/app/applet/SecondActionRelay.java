/*
 * Forwards every action event it receives to the MainWindow's handleSecondAction, which is kept
 * apart from its handleAction path.
 */
package app.applet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondActionRelay implements ActionListener {
    private final MainWindow target;

    SecondActionRelay(MainWindow target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.handleSecondAction(event);
    }
}
