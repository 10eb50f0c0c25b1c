/*
 * Reacts only to focus loss, the other FocusAdapter callbacks staying empty, handing each event to
 * onFieldFocus9 of the held dialog.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ResultsPanelFocusLostRelay extends FocusAdapter {
    private final NumberEntryDialog target;

    ResultsPanelFocusLostRelay(NumberEntryDialog target) {
        this.target = target;
    }

    @Override
    public void focusLost(FocusEvent event) {
        target.onFieldFocus9(event);
    }
}
