package obbevia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// forwarding class for state-change events, target: TicketEditorDialog, method: onOffsetChanged
class StateRelayI implements ChangeListener {

    private final TicketEditorDialog target;

    StateRelayI(TicketEditorDialog target) {
        this.target = target;
    }

    public void stateChanged(ChangeEvent event) {
        target.onOffsetChanged(event);
    }
}
