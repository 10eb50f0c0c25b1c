/*
 * Answers each action event by calling saveRecord on the window given at construction, ignoring
 * the event's contents.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseClickListener implements ActionListener {

    private final MainWindow window;

    CloseClickListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        window.saveRecord();
    }
}
