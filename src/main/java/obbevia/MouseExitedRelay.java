package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseExitedRelay extends MouseAdapter {
    private final ResultDialog target;

    MouseExitedRelay(ResultDialog target) {
        this.target = target;
    }

    public void mouseExited(MouseEvent event) {
        target.onMouseClicked(event);
    }
}
