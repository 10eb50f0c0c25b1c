package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LotteryDialog, method: onGenerate
class ControlActionRelayG implements ActionListener {

    private final LotteryDialog target;

    ControlActionRelayG(LotteryDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onGenerate(event);
    }
}
