/*
 * Forwards every adjustment event, unchanged and unfiltered, to the dialog given at construction
 * by calling its onYearSpinnerChanged method, and does no other work.
 */
package obbevia;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

// forwarding class for adjustment events, target: EurolottoEntryDialog, method: scrollB_adjustmentValueChanged
class ScrollAdjustRelayB implements AdjustmentListener {

    private final EurolottoEntryDialog target;

    ScrollAdjustRelayB(EurolottoEntryDialog target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void adjustmentValueChanged (AdjustmentEvent event) {
        target.onYearSpinnerChanged(event);
    }
}
