/*
 * Sends each action event, without change, to onClearClicked of the QuickPickPanel it keeps, so
 * the panel decides what happens.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuickPickPanelARelay implements ActionListener {
    private final QuickPickPanel target;

    QuickPickPanelARelay(QuickPickPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onClearClicked(event);
    }
}
