/*
 * Forwards only mouse clicks to the given TicketEditorDialog's swapButtonOnClick; every other
 * mouse callback keeps MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayXkE extends MouseAdapter {
    private final TicketEditorDialog target;

    MouseClickedRelayXkE(TicketEditorDialog target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.swapButtonOnClick(event);
    }
}
