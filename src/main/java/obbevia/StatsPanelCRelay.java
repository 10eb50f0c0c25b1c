/*
 * Delivers each action event unchanged to onSubmit of the NumberEntryDialog2 passed in, keeping no
 * state beyond that reference.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatsPanelCRelay implements ActionListener {
    private final NumberEntryDialog2 target;

    StatsPanelCRelay(NumberEntryDialog2 target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onSubmit(event);
    }
}
