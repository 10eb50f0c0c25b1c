/*
 * Forwards each action event, unchanged, to onResultsClicked of the EuroLotoDialog given to the
 * constructor; nothing else happens here.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NumberPanelDRelay implements ActionListener {
    private final EuroLotoDialog target;

    NumberPanelDRelay(EuroLotoDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onResultsClicked(event);
    }
}
