package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayXkD extends MouseAdapter {
    private final PrintDialog target;

    MouseClickedRelayXkD(PrintDialog target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.onMouseClick4(event);
    }
}
