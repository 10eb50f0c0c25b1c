/*
 * Forwards only mouse clicks to the given EurolottoEntryDialog's onDateMouseClicked; every other
 * mouse callback keeps MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayXqA extends MouseAdapter {
    private final EurolottoEntryDialog target;

    MouseClickedRelayXqA(EurolottoEntryDialog target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.onDateMouseClicked(event);
    }
}
