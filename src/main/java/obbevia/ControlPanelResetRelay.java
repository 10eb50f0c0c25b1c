/*
 * Answers each action event by calling the static TicketDialog.updateProgressStatic with its held
 * dialog; the event itself goes unused.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControlPanelResetRelay implements ActionListener {
    private final TicketDialog target;

    ControlPanelResetRelay(TicketDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        TicketDialog.updateProgressStatic(target);
    }
}
