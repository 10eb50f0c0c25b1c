/*
 * Forwards only mouse clicks to the given TicketEditorDialog's printOnClick; every other mouse
 * callback keeps MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayXkB extends MouseAdapter {
    private final TicketEditorDialog target;

    MouseClickedRelayXkB(TicketEditorDialog target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.printOnClick(event);
    }
}
