/*
 * Forwards every adjustment event, unchanged and unfiltered, to the dialog given at construction
 * by calling its onWeekSpinnerChanged method, and does no other work.
 */
package obbevia;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

// forwarding class for adjustment events, target: EurolottoEntryDialog, method: scrollA_adjustmentValueChanged
class ScrollAdjustRelayA implements AdjustmentListener {

    private final EurolottoEntryDialog target;

    ScrollAdjustRelayA(EurolottoEntryDialog target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void adjustmentValueChanged (AdjustmentEvent event) {
        target.onWeekSpinnerChanged(event);
    }
}
