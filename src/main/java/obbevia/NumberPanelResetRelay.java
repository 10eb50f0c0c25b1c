/*
 * Answers each action event by calling the static EuroLotoDialog.updateProgressOf with its held
 * dialog; the event itself goes unused.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NumberPanelResetRelay implements ActionListener {
    private final EuroLotoDialog target;

    NumberPanelResetRelay(EuroLotoDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        EuroLotoDialog.updateProgressOf(target);
    }
}
