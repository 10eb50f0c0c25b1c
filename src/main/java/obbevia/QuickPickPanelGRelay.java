/*
 * Sends each action event, without change, to onPrevClicked of the QuickPickPanel it keeps, so the
 * panel decides what happens.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuickPickPanelGRelay implements ActionListener {
    private final QuickPickPanel target;

    QuickPickPanelGRelay(QuickPickPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onPrevClicked(event);
    }
}
