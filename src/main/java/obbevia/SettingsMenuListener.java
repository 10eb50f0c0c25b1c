/*
 * Forwards each action event, together with the event object, to onLotteryDialog on the window
 * given at construction.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsMenuListener implements ActionListener {

    private final MainWindow window;

    SettingsMenuListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onLotteryDialog(event);
    }
}
