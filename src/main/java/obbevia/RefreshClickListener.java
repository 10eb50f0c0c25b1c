/*
 * Forwards each action event to MainWindow.getCheckResult for the window given at construction;
 * the event itself is not passed on.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshClickListener implements ActionListener {

    private final MainWindow window;

    RefreshClickListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        MainWindow.getCheckResult(this.window);
    }
}
