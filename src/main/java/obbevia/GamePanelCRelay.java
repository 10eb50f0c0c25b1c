/*
 * Hands every action event, as received, to onOk of the TicketDialog2 it holds, adding no logic of
 * its own.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GamePanelCRelay implements ActionListener {
    private final TicketDialog2 target;

    GamePanelCRelay(TicketDialog2 target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onOk(event);
    }
}
