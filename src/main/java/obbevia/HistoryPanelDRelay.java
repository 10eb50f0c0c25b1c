/*
 * Passes each action event straight to onHelp of the BetDialog fixed at construction, so all
 * behaviour lives there.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HistoryPanelDRelay implements ActionListener {
    private final BetDialog target;

    HistoryPanelDRelay(BetDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onHelp(event);
    }
}
