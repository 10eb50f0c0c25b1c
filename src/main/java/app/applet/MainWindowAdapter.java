/*
 * Forwards window-opened and window-closing events of one MainWindow to its handleWindowOpened and
 * handleWindowClosing methods; other events keep the WindowAdapter no-op defaults.
 */
package app.applet;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MainWindowAdapter extends WindowAdapter {
    private final MainWindow window;

    MainWindowAdapter(MainWindow window) {
        this.window = window;
    }

    public void windowOpened(WindowEvent e) {
        window.handleWindowOpened(e);
    }

    public void windowClosing(WindowEvent e) {
        window.handleWindowClosing(e);
    }
}
