/*
 * Forwards only the window-opened event to the given NumberEntryDialog's onWindowOpened; other
 * window callbacks keep WindowAdapter's empty defaults.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowOpenedRelayXf extends WindowAdapter {
    private final NumberEntryDialog target;

    WindowOpenedRelayXf(NumberEntryDialog target) {
        this.target = target;
    }

    public void windowOpened(WindowEvent event) {
        target.onWindowOpened(event);
    }
}
