/*
 * Sends each action event, without change, to onCheckClicked of the QuickPickPanel it keeps, so
 * the panel decides what happens.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuickPickPanelHRelay implements ActionListener {
    private final QuickPickPanel target;

    QuickPickPanelHRelay(QuickPickPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onCheckClicked(event);
    }
}
