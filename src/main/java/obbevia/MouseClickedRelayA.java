/*
 * Forwards only mouse clicks to the given LottoDrawDialog's onMouseStart; every other mouse
 * callback keeps MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayA extends MouseAdapter {
    private final LottoDrawDialog target;

    MouseClickedRelayA(LottoDrawDialog target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.onMouseStart(event);
    }
}
