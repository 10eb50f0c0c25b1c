/*
 * Forwards each action event, together with the event object, to onRecordDialog on the window
 * given at construction.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseMenuListener implements ActionListener {

    private final MainWindow window;

    CloseMenuListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onRecordDialog(event);
    }
}
