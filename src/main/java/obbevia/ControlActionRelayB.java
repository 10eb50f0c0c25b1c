package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LotteryDialog, method: controlB_actionPerformed
class ControlActionRelayB implements ActionListener {

    private final LotteryDialog target;

    ControlActionRelayB(LotteryDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.controlB_actionPerformed(event);
    }
}
