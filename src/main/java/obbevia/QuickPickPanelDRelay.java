/*
 * Sends each action event, without change, to onClearAllClicked of the QuickPickPanel it keeps, so
 * the panel decides what happens.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuickPickPanelDRelay implements ActionListener {
    private final QuickPickPanel target;

    QuickPickPanelDRelay(QuickPickPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onClearAllClicked(event);
    }
}
