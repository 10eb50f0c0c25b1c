package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LotteryPlayDialog, method: drawK_actionPerformed
class DrawActionRelayK implements ActionListener {

    private final LotteryPlayDialog target;

    DrawActionRelayK(LotteryPlayDialog target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        target.drawK_actionPerformed(event);
    }
}
