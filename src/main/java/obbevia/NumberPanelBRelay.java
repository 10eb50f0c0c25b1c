/*
 * Forwards each action event, unchanged, to onStartClicked of the EuroLotoDialog given to the
 * constructor; nothing else happens here.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NumberPanelBRelay implements ActionListener {
    private final EuroLotoDialog target;

    NumberPanelBRelay(EuroLotoDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onStartClicked(event);
    }
}
