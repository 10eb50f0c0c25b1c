/*
 * Forwards only the pointer leaving the component to the given ResultPopup's onMouseClicked; the
 * clicks themselves are not forwarded.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseExitedRelay extends MouseAdapter {
    private final ResultPopup target;

    MouseExitedRelay(ResultPopup target) {
        this.target = target;
    }

    public void mouseExited(MouseEvent event) {
        target.onMouseClicked(event);
    }
}
