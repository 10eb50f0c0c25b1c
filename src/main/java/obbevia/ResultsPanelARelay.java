/*
 * Routes each action event, untouched, to onSpinnerAction of the NumberEntryDialog fixed at
 * construction; the dialog holds all the behaviour.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResultsPanelARelay implements ActionListener {
    private final NumberEntryDialog target;

    ResultsPanelARelay(NumberEntryDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onSpinnerAction(event);
    }
}
