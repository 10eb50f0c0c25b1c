/*
 * Forwards each adjustment event, such as a scroll bar move, unchanged to handleValueScroll of the
 * TicketDialog2 given at construction.
 */
package obbevia;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class GamePanelAdjustBRelay implements AdjustmentListener {
    private final TicketDialog2 target;

    GamePanelAdjustBRelay(TicketDialog2 target) {
        this.target = target;
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent event) {
        target.handleValueScroll(event);
    }
}
