/*
 * Routes each action event, untouched, to onCancelAction of the NumberEntryDialog fixed at
 * construction; the dialog holds all the behaviour.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResultsPanelCRelay implements ActionListener {
    private final NumberEntryDialog target;

    ResultsPanelCRelay(NumberEntryDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onCancelAction(event);
    }
}
