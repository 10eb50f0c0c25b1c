/*
 * Sends each action event, without change, to onRemoveClicked of the QuickPickPanel it keeps, so
 * the panel decides what happens.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuickPickPanelBRelay implements ActionListener {
    private final QuickPickPanel target;

    QuickPickPanelBRelay(QuickPickPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onRemoveClicked(event);
    }
}
