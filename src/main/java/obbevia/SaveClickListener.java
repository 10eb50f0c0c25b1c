/*
 * Forwards each action event to MainWindow.showLotteryPlayFromStatic for the window given at
 * construction; the event itself is not passed on.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveClickListener implements ActionListener {

    private final MainWindow window;

    SaveClickListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        MainWindow.showLotteryPlayFromStatic(window);
    }
}
