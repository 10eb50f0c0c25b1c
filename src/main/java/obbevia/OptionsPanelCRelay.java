/*
 * Relays every action event, as received, to onStartPressed of the ResultDialog it was built with,
 * with no logic here.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsPanelCRelay implements ActionListener {
    private final ResultDialog target;

    OptionsPanelCRelay(ResultDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onStartPressed(event);
    }
}
