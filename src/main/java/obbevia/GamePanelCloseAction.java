package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GamePanelCloseAction implements ActionListener {
    private final GamePanel target;

    GamePanelCloseAction(GamePanel target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onClose(event);
    }
}
