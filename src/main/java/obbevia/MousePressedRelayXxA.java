/*
 * Forwards only mouse presses to the given ResultDialog3's mouseClicked; clicks and other mouse
 * callbacks keep MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressedRelayXxA extends MouseAdapter {
    private final ResultDialog3 target;

    MousePressedRelayXxA(ResultDialog3 target) {
        this.target = target;
    }

    public void mousePressed(MouseEvent event) {
        target.mouseClicked(event);
    }
}
