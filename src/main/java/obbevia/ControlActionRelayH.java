package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LotteryDialog, method: onSave
class ControlActionRelayH implements ActionListener {

    private final LotteryDialog target;

    ControlActionRelayH(LotteryDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onSave(event);
    }
}
