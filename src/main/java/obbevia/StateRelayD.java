package obbevia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// forwarding class for state-change events, target: TicketEditorDialog, method: onScaleChanged
class StateRelayD implements ChangeListener {

    private final TicketEditorDialog target;

    StateRelayD(TicketEditorDialog target) {
        this.target = target;
    }

    public void stateChanged(ChangeEvent event) {
        target.onScaleChanged(event);
    }
}
