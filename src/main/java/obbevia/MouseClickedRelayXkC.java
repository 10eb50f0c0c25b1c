/*
 * Forwards only mouse clicks to the given TicketEditorDialog's openHelpOnClick; every other mouse
 * callback keeps MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayXkC extends MouseAdapter {
    private final TicketEditorDialog target;

    MouseClickedRelayXkC(TicketEditorDialog target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.openHelpOnClick(event);
    }
}
