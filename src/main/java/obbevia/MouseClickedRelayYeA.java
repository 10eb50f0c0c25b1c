/*
 * Forwards only mouse clicks to the given DrawWindow's onMouseClicked; every other mouse callback
 * keeps MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayYeA extends MouseAdapter {
    private final DrawWindow target;

    MouseClickedRelayYeA(DrawWindow target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.onMouseClicked(event);
    }
}
