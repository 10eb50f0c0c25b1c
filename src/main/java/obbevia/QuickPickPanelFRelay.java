/*
 * Sends each action event, without change, to onCancelClicked of the QuickPickPanel it keeps, so
 * the panel decides what happens.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuickPickPanelFRelay implements ActionListener {
    private final QuickPickPanel target;

    QuickPickPanelFRelay(QuickPickPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onCancelClicked(event);
    }
}
