/*
 * Routes each action event, untouched, to onResetAction of the NumberEntryDialog fixed at
 * construction; the dialog holds all the behaviour.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResultsPanelGRelay implements ActionListener {
    private final NumberEntryDialog target;

    ResultsPanelGRelay(NumberEntryDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onResetAction(event);
    }
}
