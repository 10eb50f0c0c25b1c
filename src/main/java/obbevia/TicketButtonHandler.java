package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TicketButtonHandler implements ActionListener {
    private final ResultsDialog target;

    TicketButtonHandler(ResultsDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onCloseAction(event);
    }
}
