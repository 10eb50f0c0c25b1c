package obbevia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// forwarding class for state-change events, target: TicketEditorDialog, method: onPausedChangedA
class StateRelayF implements ChangeListener {

    private final TicketEditorDialog target;

    StateRelayF(TicketEditorDialog target) {
        this.target = target;
    }

    public void stateChanged(ChangeEvent event) {
        target.onPausedChangedA(event);
    }
}
