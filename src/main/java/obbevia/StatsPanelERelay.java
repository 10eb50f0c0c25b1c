/*
 * Delivers each action event unchanged to onClearAll of the NumberEntryDialog2 passed in, keeping
 * no state beyond that reference.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatsPanelERelay implements ActionListener {
    private final NumberEntryDialog2 target;

    StatsPanelERelay(NumberEntryDialog2 target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onClearAll(event);
    }
}
