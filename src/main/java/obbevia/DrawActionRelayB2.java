package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LotteryPlayDialog, method: onResultAction
class DrawActionRelayB2 implements ActionListener {

    private final LotteryPlayDialog target;

    DrawActionRelayB2(LotteryPlayDialog target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        this.target.onResultAction(event);
    }
}
