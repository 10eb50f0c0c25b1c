package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosedOpenedClosingRelayXk extends WindowAdapter {
    private final PrintDialog target;

    WindowClosedOpenedClosingRelayXk(PrintDialog target) {
        this.target = target;
    }

    public void windowClosed(WindowEvent event) {
        target.onWindowClosed(event);
    }

    public void windowOpened(WindowEvent event) {
        target.onWindowOpened(event);
    }

    public void windowClosing(WindowEvent event) {
        target.onWindowClosing(event);
    }
}
