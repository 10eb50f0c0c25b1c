/*
 * Forwards each action event, unchanged, to onRestartClicked of the EuroLotoDialog given to the
 * constructor; nothing else happens here.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NumberPanelFRelay implements ActionListener {
    private final EuroLotoDialog target;

    NumberPanelFRelay(EuroLotoDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onRestartClicked(event);
    }
}
