/*
 * Forwards only mouse clicks to the given NumberInputPanel's handleThirdClick; every other mouse
 * callback keeps MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayYsC extends MouseAdapter {
    private final NumberInputPanel target;

    MouseClickedRelayYsC(NumberInputPanel target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.handleThirdClick(event);
    }
}
