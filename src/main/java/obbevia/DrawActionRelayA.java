package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LotteryPlayDialog, method: onSelectAction
class DrawActionRelayA implements ActionListener {

    private final LotteryPlayDialog target;

    DrawActionRelayA(LotteryPlayDialog target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        this.target.onSelectAction(event);
    }
}
