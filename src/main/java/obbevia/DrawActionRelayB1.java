package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LotteryPlayDialog, method: onHistoryAction
class DrawActionRelayB1 implements ActionListener {

    private final LotteryPlayDialog target;

    DrawActionRelayB1(LotteryPlayDialog target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        this.target.onHistoryAction(event);
    }
}
