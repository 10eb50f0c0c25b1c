package obbevia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// forwarding class for state-change events, target: TicketEditorDialog, method: onRadioChangedC
class StateRelayC implements ChangeListener {

    private final TicketEditorDialog target;

    StateRelayC(TicketEditorDialog target) {
        this.target = target;
    }

    public void stateChanged(ChangeEvent event) {
        target.onRadioChangedC(event);
    }
}
