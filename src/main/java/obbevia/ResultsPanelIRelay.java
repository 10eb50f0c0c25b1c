/*
 * Routes each action event, untouched, to onHelpAction of the NumberEntryDialog fixed at
 * construction; the dialog holds all the behaviour.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResultsPanelIRelay implements ActionListener {
    private final NumberEntryDialog target;

    ResultsPanelIRelay(NumberEntryDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onHelpAction(event);
    }
}
