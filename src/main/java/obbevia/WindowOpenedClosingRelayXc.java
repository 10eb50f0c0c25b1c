/*
 * Routes window opening to the given TicketDialog's onWindowOpened and window closing to its
 * onWindowClosing; the other window callbacks keep WindowAdapter's empty defaults.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowOpenedClosingRelayXc extends WindowAdapter {
    private final TicketDialog target;

    WindowOpenedClosingRelayXc(TicketDialog target) {
        this.target = target;
    }

    public void windowOpened(WindowEvent event) {
        target.onWindowOpened(event);
    }

    public void windowClosing(WindowEvent event) {
        target.onWindowClosing(event);
    }
}
