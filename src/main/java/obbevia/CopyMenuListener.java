/*
 * Forwards each action event, together with the event object, to onSecondLotteryDialog on the
 * window given at construction.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyMenuListener implements ActionListener {

    private final MainWindow window;

    CopyMenuListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onSecondLotteryDialog(event);
    }
}
