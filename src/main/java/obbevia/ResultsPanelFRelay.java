/*
 * Routes each action event, untouched, to onConfirmAction of the NumberEntryDialog fixed at
 * construction; the dialog holds all the behaviour.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResultsPanelFRelay implements ActionListener {
    private final NumberEntryDialog target;

    ResultsPanelFRelay(NumberEntryDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onConfirmAction(event);
    }
}
