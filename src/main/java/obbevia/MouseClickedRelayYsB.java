/*
 * Forwards only mouse clicks to the given NumberInputPanel's handleSecondClick; every other mouse
 * callback keeps MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayYsB extends MouseAdapter {
    private final NumberInputPanel target;

    MouseClickedRelayYsB(NumberInputPanel target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.handleSecondClick(event);
    }
}
