package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LotteryDialog, method: onAdd
class ControlActionRelayD implements ActionListener {

    private final LotteryDialog target;

    ControlActionRelayD(LotteryDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onAdd(event);
    }
}
