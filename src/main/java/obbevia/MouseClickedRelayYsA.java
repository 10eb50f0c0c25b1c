/*
 * Forwards only mouse clicks to the given NumberInputPanel's handleFirstClick; every other mouse
 * callback keeps MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayYsA extends MouseAdapter {
    private final NumberInputPanel target;

    MouseClickedRelayYsA(NumberInputPanel target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.handleFirstClick(event);
    }
}
