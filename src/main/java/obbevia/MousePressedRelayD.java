/*
 * Forwards only mouse presses to the given NumberEntryDialog's onMouseClickField4; clicks,
 * releases and other mouse callbacks keep MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressedRelayD extends MouseAdapter {
    private final NumberEntryDialog target;

    MousePressedRelayD(NumberEntryDialog target) {
        this.target = target;
    }

    public void mousePressed(MouseEvent event) {
        target.onMouseClickField4(event);
    }
}
