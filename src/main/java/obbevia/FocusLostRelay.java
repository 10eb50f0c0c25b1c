/*
 * Forwards only focus-lost events to the given EuroLotoDialog's onButtonFocusLost; focus gains
 * keep FocusAdapter's empty default.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostRelay extends FocusAdapter {
    private final EuroLotoDialog target;

    FocusLostRelay(EuroLotoDialog target) {
        this.target = target;
    }

    public void focusLost(FocusEvent event) {
        target.onButtonFocusLost(event);
    }
}
