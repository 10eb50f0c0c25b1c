package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

// forwarding class for focus-transfer events, target: FocusHandler, method: onValueLost
class FocusRelayI extends FocusAdapter {

    private final FocusHandler target;

    FocusRelayI(FocusHandler target) {
        this.target = target;
    }

    public void focusLost(FocusEvent event) {
        target.onValueLost(event);
    }
}
