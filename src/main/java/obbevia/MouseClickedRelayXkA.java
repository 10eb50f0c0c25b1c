package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayXkA extends MouseAdapter {
    private final PrintDialog target;

    MouseClickedRelayXkA(PrintDialog target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.onMouseClick1(event);
    }
}
