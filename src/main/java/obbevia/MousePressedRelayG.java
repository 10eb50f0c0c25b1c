/*
 * Forwards only mouse presses to the given NumberEntryDialog's onMouseClickField2; clicks,
 * releases and other mouse callbacks keep MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressedRelayG extends MouseAdapter {
    private final NumberEntryDialog target;

    MousePressedRelayG(NumberEntryDialog target) {
        this.target = target;
    }

    public void mousePressed(MouseEvent event) {
        target.onMouseClickField2(event);
    }
}
