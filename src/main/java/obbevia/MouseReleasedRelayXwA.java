/*
 * Forwards only mouse releases to the given RecordDialog's onMouseSelect; other mouse callbacks
 * keep MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseReleasedRelayXwA extends MouseAdapter {
    private final RecordDialog target;

    MouseReleasedRelayXwA(RecordDialog target) {
        this.target = target;
    }

    public void mouseReleased(MouseEvent event) {
        target.onMouseSelect(event);
    }
}
