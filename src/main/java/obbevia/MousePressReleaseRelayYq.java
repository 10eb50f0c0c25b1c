/*
 * Forwards mouse presses to the given LottoPanel's handleMousePress and releases to
 * handleMouseRelease; clicks and other mouse callbacks keep MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressReleaseRelayYq extends MouseAdapter {
    private final LottoPanel target;

    MousePressReleaseRelayYq(LottoPanel target) {
        this.target = target;
    }

    public void mousePressed(MouseEvent event) {
        target.handleMousePress(event);
    }

    public void mouseReleased(MouseEvent event) {
        target.handleMouseRelease(event);
    }
}
