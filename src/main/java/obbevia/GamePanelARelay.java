/*
 * Forwards each AWT action event it receives, unchanged, to closeDialog of the TicketDialog2
 * passed to its constructor.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GamePanelARelay implements ActionListener {
    private final TicketDialog2 target;

    GamePanelARelay(TicketDialog2 target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.closeDialog(event);
    }
}
