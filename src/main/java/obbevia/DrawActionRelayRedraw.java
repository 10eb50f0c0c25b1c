/*
 * Calls LotteryPlayDialog.onWorkerDone with the dialog's checkTask field, read when the event
 * fires, and does not pass the event itself on.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// passes the dialog's own check task to LotteryPlayDialog.onWorkerDone
class DrawActionRelayRedraw implements ActionListener {

    private final LotteryPlayDialog target;

    DrawActionRelayRedraw(LotteryPlayDialog target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        target.onWorkerDone(target.checkTask);
    }
}
