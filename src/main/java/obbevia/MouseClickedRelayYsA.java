package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedRelayYsA extends MouseAdapter {
    private final LotteryPanel target;

    MouseClickedRelayYsA(LotteryPanel target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        target.handleFirstClick(event);
    }
}
