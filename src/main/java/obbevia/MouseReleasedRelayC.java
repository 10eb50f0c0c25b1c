/*
 * Forwards only mouse releases to the given EuroLotoDialog's onRightRowClicked; other mouse
 * callbacks keep MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseReleasedRelayC extends MouseAdapter {
    private final EuroLotoDialog target;

    MouseReleasedRelayC(EuroLotoDialog target) {
        this.target = target;
    }

    public void mouseReleased(MouseEvent event) {
        target.onRightRowClicked(event);
    }
}
