/*
 * Forwards only mouse clicks to the given GamePanel's onMouseClicked; every other mouse callback
 * keeps MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayYgA extends MouseAdapter {
    private final GamePanel target;

    MouseClickedRelayYgA(GamePanel target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.onMouseClicked(event);
    }
}
