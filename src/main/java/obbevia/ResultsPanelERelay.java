/*
 * Routes each action event, untouched, to onClearPanelAction of the NumberEntryDialog fixed at
 * construction; the dialog holds all the behaviour.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResultsPanelERelay implements ActionListener {
    private final NumberEntryDialog target;

    ResultsPanelERelay(NumberEntryDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onClearPanelAction(event);
    }
}
