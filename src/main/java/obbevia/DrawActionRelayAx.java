package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LotteryPlayDialog, method: drawA_actionPerformed
class DrawActionRelayAx implements ActionListener {

    private final LotteryPlayDialog target;

    DrawActionRelayAx(LotteryPlayDialog target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        this.target.drawA_actionPerformed(event);
    }
}
