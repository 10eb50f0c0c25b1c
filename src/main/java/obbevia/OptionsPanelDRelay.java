/*
 * Relays every action event, as received, to onWebsite of the ResultDialog it was built with, with
 * no logic here.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsPanelDRelay implements ActionListener {
    private final ResultDialog target;

    OptionsPanelDRelay(ResultDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onWebsite(event);
    }
}
