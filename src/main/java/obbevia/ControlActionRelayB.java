package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LotteryDialog, method: onPick
class ControlActionRelayB implements ActionListener {

    private final LotteryDialog target;

    ControlActionRelayB(LotteryDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onPick(event);
    }
}
