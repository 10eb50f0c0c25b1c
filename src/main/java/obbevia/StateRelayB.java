package obbevia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// forwarding class for state-change events, target: TicketEditorDialog, method: onSecondChanged
class StateRelayB implements ChangeListener {

    private final TicketEditorDialog target;

    StateRelayB(TicketEditorDialog target) {
        this.target = target;
    }

    public void stateChanged(ChangeEvent event) {
        target.onSecondChanged(event);
    }
}
