/*
 * Forwards only mouse releases to the given EuroLotoDialog's onLeftRowClicked; other mouse
 * callbacks keep MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseReleasedRelayB extends MouseAdapter {
    private final EuroLotoDialog target;

    MouseReleasedRelayB(EuroLotoDialog target) {
        this.target = target;
    }

    public void mouseReleased(MouseEvent event) {
        target.onLeftRowClicked(event);
    }
}
