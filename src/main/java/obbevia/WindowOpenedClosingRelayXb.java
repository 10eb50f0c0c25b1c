/*
 * Routes window events for the given LottoDrawDialog: opening goes through the static
 * LottoDrawDialog.dispatchWindowOpened with the dialog, and closing calls its onWindowClosing
 * directly. Other callbacks do nothing.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowOpenedClosingRelayXb extends WindowAdapter {
    private final LottoDrawDialog target;

    WindowOpenedClosingRelayXb(LottoDrawDialog target) {
        this.target = target;
    }

    public void windowOpened(WindowEvent event) {
        LottoDrawDialog.dispatchWindowOpened(target, event);
    }

    public void windowClosing(WindowEvent event) {
        target.onWindowClosing(event);
    }
}
