/*
 * Hands every action event, as received, to onReset of the TicketDialog2 it holds, adding no logic
 * of its own.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GamePanelFRelay implements ActionListener {
    private final TicketDialog2 target;

    GamePanelFRelay(TicketDialog2 target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onReset(event);
    }
}
