package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LotteryDialog, method: onEdit
class ControlActionRelayE implements ActionListener {

    private final LotteryDialog target;

    ControlActionRelayE(LotteryDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onEdit(event);
    }
}
