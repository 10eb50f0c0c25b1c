package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayXkE extends MouseAdapter {
    private final PrintDialog target;

    MouseClickedRelayXkE(PrintDialog target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.onMouseClick5(event);
    }
}
