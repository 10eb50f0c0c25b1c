/*
 * Forwards each adjustment event, such as a scroll bar move, unchanged to handleCountScroll of the
 * TicketDialog2 given at construction.
 */
package obbevia;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class GamePanelAdjustARelay implements AdjustmentListener {
    private final TicketDialog2 target;

    GamePanelAdjustARelay(TicketDialog2 target) {
        this.target = target;
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent event) {
        target.handleCountScroll(event);
    }
}
