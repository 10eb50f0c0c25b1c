package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayXkB extends MouseAdapter {
    private final PrintDialog target;

    MouseClickedRelayXkB(PrintDialog target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.onMouseClick2(event);
    }
}
