/*
 * Forwards only mouse presses to the given NumberEntryDialog's onMouseClickField7; clicks,
 * releases and other mouse callbacks keep MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressedRelayB extends MouseAdapter {
    private final NumberEntryDialog target;

    MousePressedRelayB(NumberEntryDialog target) {
        this.target = target;
    }

    public void mousePressed(MouseEvent event) {
        target.onMouseClickField7(event);
    }
}
