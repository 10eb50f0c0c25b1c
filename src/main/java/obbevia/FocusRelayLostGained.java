package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

// forwarding class for focus-transfer events, target: FocusHandler, methods: onFieldLost, onFieldGained
class FocusRelayLostGained extends FocusAdapter {

    private final FocusHandler target;

    FocusRelayLostGained(FocusHandler target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void focusLost (FocusEvent e) {
        target.onFieldLost(e);
    }

    /**
     * {@inheritDoc}
     */
    public void focusGained (FocusEvent e) {
        target.onFieldGained(e);
    }
}
