/*
 * Forwards only mouse presses to the given NumberEntryDialog's onMouseClickField12; clicks,
 * releases and other mouse callbacks keep MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressedRelayL extends MouseAdapter {
    private final NumberEntryDialog target;

    MousePressedRelayL(NumberEntryDialog target) {
        this.target = target;
    }

    public void mousePressed(MouseEvent event) {
        target.onMouseClickField12(event);
    }
}
