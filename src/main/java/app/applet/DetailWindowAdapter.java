/*
 * Relays the window-opened event of one DetailDialog to its handleWindowOpened method, which moves
 * focus to the OK button.
 */
package app.applet;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DetailWindowAdapter extends WindowAdapter {
    private final DetailDialog dialog;

    DetailWindowAdapter(DetailDialog dialog) {
        this.dialog = dialog;
    }

    public void windowOpened(WindowEvent e) {
        dialog.handleWindowOpened(e);
    }
}
