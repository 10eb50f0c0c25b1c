package obbevia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// forwarding class for state-change events, target: TicketEditorDialog, method: onRadioChangedA
class StateRelayA implements ChangeListener {

    private final TicketEditorDialog target;

    StateRelayA(TicketEditorDialog target) {
        this.target = target;
    }

    public void stateChanged(ChangeEvent event) {
        target.onRadioChangedA(event);
    }
}
