/*
 * Forwards focus events to the given EuroLotoDialog: gaining focus calls onLeftTableFocusGained,
 * and losing focus calls onSpareFocusGained.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusGainedLostRelay extends FocusAdapter {
    private final EuroLotoDialog target;

    FocusGainedLostRelay(EuroLotoDialog target) {
        this.target = target;
    }

    public void focusGained(FocusEvent event) {
        target.onLeftTableFocusGained(event);
    }

    public void focusLost(FocusEvent event) {
        target.onSpareFocusGained(event);
    }
}
