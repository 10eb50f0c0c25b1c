package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LotteryPlayDialog, method: refreshDraws
class DrawActionRelayRefresh implements ActionListener {

    private final LotteryPlayDialog target;

    DrawActionRelayRefresh(LotteryPlayDialog target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        target.refreshDraws();
    }
}
