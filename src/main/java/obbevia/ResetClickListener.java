/*
 * Forwards each action event to MainWindow.showRecordInfoFromStatic for the window given at
 * construction; the event itself is not passed on.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetClickListener implements ActionListener {

    private final MainWindow window;

    ResetClickListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        MainWindow.showRecordInfoFromStatic(window);
    }
}
