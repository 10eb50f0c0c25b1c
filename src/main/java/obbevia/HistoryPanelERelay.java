/*
 * Passes each action event straight to onClear of the BetDialog fixed at construction, so all
 * behaviour lives there.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HistoryPanelERelay implements ActionListener {
    private final BetDialog target;

    HistoryPanelERelay(BetDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onClear(event);
    }
}
