/*
 * Forwards each action event, unchanged, to onHelpClicked of the EuroLotoDialog given to the
 * constructor; nothing else happens here.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NumberPanelCRelay implements ActionListener {
    private final EuroLotoDialog target;

    NumberPanelCRelay(EuroLotoDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onHelpClicked(event);
    }
}
