/*
 * Forwards only mouse clicks to the given LottoDrawDialog's onMouseStop; every other mouse
 * callback keeps MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayB extends MouseAdapter {
    private final LottoDrawDialog target;

    MouseClickedRelayB(LottoDrawDialog target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.onMouseStop(event);
    }
}
