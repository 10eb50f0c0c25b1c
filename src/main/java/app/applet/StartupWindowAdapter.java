/*
 * Relays the window-opened event of a DetailDialog to handleWindowOpened, so focus lands on the OK
 * button; other window events are ignored.
 */
package app.applet;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class StartupWindowAdapter extends WindowAdapter {
    private final DetailDialog window;

    StartupWindowAdapter(DetailDialog window) {
        this.window = window;
    }

    public void windowOpened(WindowEvent e) {
        window.handleWindowOpened(e);
    }
}
