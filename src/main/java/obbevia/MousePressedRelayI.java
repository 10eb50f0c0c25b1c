/*
 * Forwards only mouse presses to the given NumberEntryDialog's onMouseClickField5; clicks,
 * releases and other mouse callbacks keep MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressedRelayI extends MouseAdapter {
    private final NumberEntryDialog target;

    MousePressedRelayI(NumberEntryDialog target) {
        this.target = target;
    }

    public void mousePressed(MouseEvent event) {
        target.onMouseClickField5(event);
    }
}
