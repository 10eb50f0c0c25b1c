/*
 * Sends each action event, without change, to onEnterClicked of the QuickPickPanel it keeps, so
 * the panel decides what happens.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuickPickPanelERelay implements ActionListener {
    private final QuickPickPanel target;

    QuickPickPanelERelay(QuickPickPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onEnterClicked(event);
    }
}
