/*
 * Forwards only the window-opened event to the given LottoStatsDialog's onWindowOpened; other
 * window callbacks keep WindowAdapter's empty defaults.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowOpenedRelayWz extends WindowAdapter {
    private final LottoStatsDialog target;

    WindowOpenedRelayWz(LottoStatsDialog target) {
        this.target = target;
    }

    public void windowOpened(WindowEvent event) {
        target.onWindowOpened(event);
    }
}
