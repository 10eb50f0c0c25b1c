/*
 * Relays every action event, as received, to onCancel of the ResultDialog it was built with, with
 * no logic here.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsPanelBRelay implements ActionListener {
    private final ResultDialog target;

    OptionsPanelBRelay(ResultDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onCancel(event);
    }
}
