/*
 * Passes each action event straight to onCancel of the BetDialog fixed at construction, so all
 * behaviour lives there.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HistoryPanelARelay implements ActionListener {
    private final BetDialog target;

    HistoryPanelARelay(BetDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onCancel(event);
    }
}
