package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayXkF extends MouseAdapter {
    private final PrintDialog target;

    MouseClickedRelayXkF(PrintDialog target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.onMouseClick6(event);
    }
}
