/*
 * Forwards each action event, together with the event object, to onOpenCurrentRecord on the window
 * given at construction.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintMenuListener implements ActionListener {

    private final MainWindow window;

    PrintMenuListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onOpenCurrentRecord(event);
    }
}
