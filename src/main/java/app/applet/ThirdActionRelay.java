/*
 * Forwards every action event it receives to the DetailDialog's handleAction, the same target
 * method as FourthActionRelay.
 */
package app.applet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThirdActionRelay implements ActionListener {
    private final DetailDialog target;

    ThirdActionRelay(DetailDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.handleAction(event);
    }
}
