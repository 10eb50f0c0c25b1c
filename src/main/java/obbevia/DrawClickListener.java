/*
 * Forwards each action event to MainWindow.showDrawDownloadFromStatic for the window given at
 * construction; the event itself is not passed on.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DrawClickListener implements ActionListener {

    private final MainWindow window;

    DrawClickListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        MainWindow.showDrawDownloadFromStatic(window);
    }
}
