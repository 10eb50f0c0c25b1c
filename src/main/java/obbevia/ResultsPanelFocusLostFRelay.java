/*
 * Reacts only to focus loss, the other FocusAdapter callbacks staying empty, handing each event to
 * onFieldFocus1 of the held dialog.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ResultsPanelFocusLostFRelay extends FocusAdapter {
    private final NumberEntryDialog target;

    ResultsPanelFocusLostFRelay(NumberEntryDialog target) {
        this.target = target;
    }

    @Override
    public void focusLost(FocusEvent event) {
        target.onFieldFocus1(event);
    }
}
