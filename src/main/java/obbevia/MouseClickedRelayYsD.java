/*
 * Forwards only mouse clicks to the given NumberInputPanel's handleFourthClick; every other mouse
 * callback keeps MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayYsD extends MouseAdapter {
    private final NumberInputPanel target;

    MouseClickedRelayYsD(NumberInputPanel target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.handleFourthClick(event);
    }
}
