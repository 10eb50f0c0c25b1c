package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LotteryDialog, method: onOpenResults
class ControlActionRelayA implements ActionListener {

    private final LotteryDialog target;

    ControlActionRelayA(LotteryDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onOpenResults(event);
    }
}
