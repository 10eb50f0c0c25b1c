/*
 * Passes each focus-gained event on to its FocusHandler's onFocusGained; focus-lost events do
 * nothing.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusForwarder extends FocusAdapter {
    private final FocusHandler owner;

    FocusForwarder(FocusHandler owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent e) {
        this.owner.onFocusGained(e);
    }
}
