/*
 * Forwards each action event, unchanged, to onCloseAction of the EuroLotoDialog given to the
 * constructor; nothing else happens here.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NumberPanelARelay implements ActionListener {
    private final EuroLotoDialog target;

    NumberPanelARelay(EuroLotoDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onCloseAction(event);
    }
}
