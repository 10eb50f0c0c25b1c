package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LotteryPlayDialog, method: drawC_actionPerformed
class DrawActionRelayC implements ActionListener {

    private final LotteryPlayDialog target;

    DrawActionRelayC(LotteryPlayDialog target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        this.target.drawC_actionPerformed(event);
    }
}
