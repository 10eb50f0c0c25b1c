/*
 * Forwards each action event to MainWindow.showDialogFromStatic for the window given at
 * construction; the event itself is not passed on.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowClickListener implements ActionListener {

    private final MainWindow window;

    ShowClickListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        MainWindow.showDialogFromStatic(window);
    }
}
