package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayXkC extends MouseAdapter {
    private final PrintDialog target;

    MouseClickedRelayXkC(PrintDialog target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.onMouseClick3(event);
    }
}
