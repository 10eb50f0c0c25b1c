/*
 * Forwards each action event to MainWindow.showPurchaseFromStatic for the window given at
 * construction; the event itself is not passed on.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearClickListener implements ActionListener {

    private final MainWindow window;

    ClearClickListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        MainWindow.showPurchaseFromStatic(window);
    }
}
