/*
 * Passes each action event straight to onInfo of the BetDialog fixed at construction, so all
 * behaviour lives there.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HistoryPanelCRelay implements ActionListener {
    private final BetDialog target;

    HistoryPanelCRelay(BetDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onInfo(event);
    }
}
