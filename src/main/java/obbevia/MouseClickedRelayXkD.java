/*
 * Forwards only mouse clicks to the given TicketEditorDialog's closeOnClick; every other mouse
 * callback keeps MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayXkD extends MouseAdapter {
    private final TicketEditorDialog target;

    MouseClickedRelayXkD(TicketEditorDialog target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.closeOnClick(event);
    }
}
