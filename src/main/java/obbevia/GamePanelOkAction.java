package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GamePanelOkAction implements ActionListener {
    private final GamePanel target;

    GamePanelOkAction(GamePanel target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onOk(event);
    }
}
