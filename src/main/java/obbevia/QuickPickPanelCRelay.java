/*
 * Sends each action event, without change, to onHelpClicked of the QuickPickPanel it keeps, so the
 * panel decides what happens.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuickPickPanelCRelay implements ActionListener {
    private final QuickPickPanel target;

    QuickPickPanelCRelay(QuickPickPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onHelpClicked(event);
    }
}
