/*
 * Forwards each AWT action event it receives, unchanged, to onStop of the TicketDialog passed to
 * its constructor.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControlPanelActionRelay implements ActionListener {
    private final TicketDialog target;

    ControlPanelActionRelay(TicketDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onStop(event);
    }
}
