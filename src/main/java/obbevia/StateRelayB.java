package obbevia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// forwarding class for state-change events, target: TicketEditorDialog, method: onRadioChangedB
class StateRelayB implements ChangeListener {

    private final TicketEditorDialog target;

    StateRelayB(TicketEditorDialog target) {
        this.target = target;
    }

    public void stateChanged(ChangeEvent event) {
        target.onRadioChangedB(event);
    }
}
