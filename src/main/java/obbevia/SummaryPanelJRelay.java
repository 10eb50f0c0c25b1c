/*
 * Hands every Swing change event, as received, to onFinishedChangedB of the TicketEditorDialog
 * given at construction, adding no logic.
 */
package obbevia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SummaryPanelJRelay implements ChangeListener {
    private final TicketEditorDialog target;

    SummaryPanelJRelay(TicketEditorDialog target) {
        this.target = target;
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        target.onFinishedChangedB(event);
    }
}
