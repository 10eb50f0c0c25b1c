package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LotteryPlayDialog, method: drawB_actionPerformed
class DrawActionRelayBx implements ActionListener {

    private final LotteryPlayDialog target;

    DrawActionRelayBx(LotteryPlayDialog target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        this.target.drawB_actionPerformed(event);
    }
}
