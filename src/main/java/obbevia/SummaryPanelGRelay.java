/*
 * Hands every Swing change event, as received, to onPausedChangedB of the TicketEditorDialog given
 * at construction, adding no logic.
 */
package obbevia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SummaryPanelGRelay implements ChangeListener {
    private final TicketEditorDialog target;

    SummaryPanelGRelay(TicketEditorDialog target) {
        this.target = target;
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        target.onPausedChangedB(event);
    }
}
