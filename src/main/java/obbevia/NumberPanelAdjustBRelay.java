/*
 * Forwards each adjustment event, such as a scroll bar move, unchanged to onRowScrolled of the
 * EuroLotoDialog held since construction.
 */
package obbevia;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class NumberPanelAdjustBRelay implements AdjustmentListener {
    private final EuroLotoDialog target;

    NumberPanelAdjustBRelay(EuroLotoDialog target) {
        this.target = target;
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent event) {
        target.onRowScrolled(event);
    }
}
