/*
 * Routes each action event, untouched, to onDeleteAction of the NumberEntryDialog fixed at
 * construction; the dialog holds all the behaviour.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResultsPanelDRelay implements ActionListener {
    private final NumberEntryDialog target;

    ResultsPanelDRelay(NumberEntryDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onDeleteAction(event);
    }
}
