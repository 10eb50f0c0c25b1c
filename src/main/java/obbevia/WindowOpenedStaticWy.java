/*
 * Passes the window-opened event, together with the given ResultDialog2, to the static
 * ResultDialog2.dispatchWindowEvent; other window callbacks keep WindowAdapter's empty defaults.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowOpenedStaticWy extends WindowAdapter {
    private final ResultDialog2 target;

    WindowOpenedStaticWy(ResultDialog2 target) {
        this.target = target;
    }

    public void windowOpened(WindowEvent event) {
        ResultDialog2.dispatchWindowEvent(target, event);
    }
}
