/*
 * Routes each action event, untouched, to onPickAction of the NumberEntryDialog fixed at
 * construction; the dialog holds all the behaviour.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResultsPanelBRelay implements ActionListener {
    private final NumberEntryDialog target;

    ResultsPanelBRelay(NumberEntryDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onPickAction(event);
    }
}
