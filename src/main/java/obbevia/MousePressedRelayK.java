/*
 * Forwards only mouse presses to the given NumberEntryDialog's onMouseClickField10; clicks,
 * releases and other mouse callbacks keep MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressedRelayK extends MouseAdapter {
    private final NumberEntryDialog target;

    MousePressedRelayK(NumberEntryDialog target) {
        this.target = target;
    }

    public void mousePressed(MouseEvent event) {
        target.onMouseClickField10(event);
    }
}
