/*
 * Routes window events to the given EuroLotoDialog: opening calls onWindowActivated and closing
 * calls onWindowClosing. The other window callbacks keep WindowAdapter's empty defaults.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowOpenedClosingRelayXd extends WindowAdapter {
    private final EuroLotoDialog target;

    WindowOpenedClosingRelayXd(EuroLotoDialog target) {
        this.target = target;
    }

    public void windowOpened(WindowEvent event) {
        target.onWindowActivated(event);
    }

    public void windowClosing(WindowEvent event) {
        target.onWindowClosing(event);
    }
}
