package obbevia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// forwarding class for state-change events, target: TicketEditorDialog, method: onRadioChangedD
class StateRelayE implements ChangeListener {

    private final TicketEditorDialog target;

    StateRelayE(TicketEditorDialog target) {
        this.target = target;
    }

    public void stateChanged(ChangeEvent event) {
        target.onRadioChangedD(event);
    }
}
