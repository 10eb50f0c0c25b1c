/*
 * Forwards only mouse clicks to the given TicketEditorDialog's printOnPreviewClick; every other
 * mouse callback keeps MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayXkA extends MouseAdapter {
    private final TicketEditorDialog target;

    MouseClickedRelayXkA(TicketEditorDialog target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.printOnPreviewClick(event);
    }
}
