/*
 * Forwards each action event to MainWindow.resetFromStatic for the window given at construction;
 * the event itself is not passed on.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortClickListener implements ActionListener {

    private final MainWindow window;

    SortClickListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        MainWindow.resetFromStatic(window);
    }
}
