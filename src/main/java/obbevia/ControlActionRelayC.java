package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LotteryDialog, method: onClose
class ControlActionRelayC implements ActionListener {

    private final LotteryDialog target;

    ControlActionRelayC(LotteryDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onClose(event);
    }
}
