/*
 * Forwards each action event to MainWindow.showDateRangeFromStatic for the window given at
 * construction; the event itself is not passed on.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlayClickListener implements ActionListener {

    private final MainWindow window;

    PlayClickListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        MainWindow.showDateRangeFromStatic(window);
    }
}
