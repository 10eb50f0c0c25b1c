/*
 * Forwards each adjustment event, such as a scroll bar move, unchanged to onYearScrolled of the
 * EuroLotoDialog held since construction.
 */
package obbevia;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class NumberPanelAdjustARelay implements AdjustmentListener {
    private final EuroLotoDialog target;

    NumberPanelAdjustARelay(EuroLotoDialog target) {
        this.target = target;
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent event) {
        target.onYearScrolled(event);
    }
}
