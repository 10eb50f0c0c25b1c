/*
 * Reacts only to focus gain, the other FocusAdapter callbacks staying empty, handing each event to
 * onFocusRefresh3 of the held dialog.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ResultsPanelFocusGainedRelay extends FocusAdapter {
    private final NumberEntryDialog target;

    ResultsPanelFocusGainedRelay(NumberEntryDialog target) {
        this.target = target;
    }

    @Override
    public void focusGained(FocusEvent event) {
        target.onFocusRefresh3(event);
    }
}
