/*
 * Forwards only mouse clicks to the given TicketEditorDialog's restoreButtonOnClick; every other
 * mouse callback keeps MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayXkF extends MouseAdapter {
    private final TicketEditorDialog target;

    MouseClickedRelayXkF(TicketEditorDialog target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.restoreButtonOnClick(event);
    }
}
