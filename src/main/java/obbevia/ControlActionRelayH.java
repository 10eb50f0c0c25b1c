package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LotteryDialog, method: controlH_actionPerformed
class ControlActionRelayH implements ActionListener {

    private final LotteryDialog target;

    ControlActionRelayH(LotteryDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.controlH_actionPerformed(event);
    }
}
