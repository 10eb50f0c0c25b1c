package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LotteryPlayDialog, method: drawH_actionPerformed;
// events are ignored until the dialog is ready
class DrawActionRelayH implements ActionListener {

    private final LotteryPlayDialog target;

    DrawActionRelayH(LotteryPlayDialog target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        if (!LotteryPlayDialog.isReady(this.target)) {
            return;
        }
        this.target.drawH_actionPerformed(event);
    }
}
