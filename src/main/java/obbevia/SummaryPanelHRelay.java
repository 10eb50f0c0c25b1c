/*
 * Hands every Swing change event, as received, to onFinishedChangedA of the TicketEditorDialog
 * given at construction, adding no logic.
 */
package obbevia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SummaryPanelHRelay implements ChangeListener {
    private final TicketEditorDialog target;

    SummaryPanelHRelay(TicketEditorDialog target) {
        this.target = target;
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        target.onFinishedChangedA(event);
    }
}
