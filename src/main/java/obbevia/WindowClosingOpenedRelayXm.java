/*
 * Routes window closing to the given LotteryDialog's onWindowClosing and window opening to its
 * onWindowOpened; the other window callbacks keep WindowAdapter's empty defaults.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosingOpenedRelayXm extends WindowAdapter {
    private final LotteryDialog target;

    WindowClosingOpenedRelayXm(LotteryDialog target) {
        this.target = target;
    }

    public void windowClosing(WindowEvent event) {
        target.onWindowClosing(event);
    }

    public void windowOpened(WindowEvent event) {
        target.onWindowOpened(event);
    }
}
