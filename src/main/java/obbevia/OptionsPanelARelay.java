/*
 * Relays every action event, as received, to onStopPressed of the ResultDialog it was built with,
 * with no logic here.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsPanelARelay implements ActionListener {
    private final ResultDialog target;

    OptionsPanelARelay(ResultDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onStopPressed(event);
    }
}
