/*
 * Forwards only mouse clicks to the given ResultDialog3's mouseClicked; every other mouse callback
 * keeps MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayXxA extends MouseAdapter {
    private final ResultDialog3 target;

    MouseClickedRelayXxA(ResultDialog3 target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.mouseClicked(event);
    }
}
