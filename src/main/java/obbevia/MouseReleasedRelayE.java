/*
 * Forwards only mouse releases to the given LotteryPlayDialog's onSelectAuto; presses, clicks and
 * other mouse callbacks keep MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseReleasedRelayE extends MouseAdapter {
    private final LotteryPlayDialog target;

    MouseReleasedRelayE(LotteryPlayDialog target) {
        this.target = target;
    }

    public void mouseReleased(MouseEvent event) {
        target.onSelectAuto(event);
    }
}
