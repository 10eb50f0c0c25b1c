/*
 * Forwards only mouse releases to the given LotteryPlayDialog's onSelectManual; presses, clicks
 * and other mouse callbacks keep MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseReleasedRelayF extends MouseAdapter {
    private final LotteryPlayDialog target;

    MouseReleasedRelayF(LotteryPlayDialog target) {
        this.target = target;
    }

    public void mouseReleased(MouseEvent event) {
        target.onSelectManual(event);
    }
}
