/*
 * Forwards only mouse presses to the given NumberEntryDialog's onMouseClickField9; clicks,
 * releases and other mouse callbacks keep MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressedRelayH extends MouseAdapter {
    private final NumberEntryDialog target;

    MousePressedRelayH(NumberEntryDialog target) {
        this.target = target;
    }

    public void mousePressed(MouseEvent event) {
        target.onMouseClickField9(event);
    }
}
