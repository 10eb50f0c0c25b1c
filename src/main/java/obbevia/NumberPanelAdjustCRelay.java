/*
 * Forwards each adjustment event, such as a scroll bar move, unchanged to onYearScrollChanged of
 * the EuroLotoDialog held since construction.
 */
package obbevia;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class NumberPanelAdjustCRelay implements AdjustmentListener {
    private final EuroLotoDialog target;

    NumberPanelAdjustCRelay(EuroLotoDialog target) {
        this.target = target;
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent event) {
        target.onYearScrollChanged(event);
    }
}
