/*
 * Passes each action event straight to onOk of the BetDialog fixed at construction, so behaviour
 * lives there.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HistoryPanelBRelay implements ActionListener {
    private final BetDialog target;

    HistoryPanelBRelay(BetDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onOk(event);
    }
}
