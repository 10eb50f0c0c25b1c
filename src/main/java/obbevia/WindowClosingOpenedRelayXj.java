/*
 * Routes two window events to the given ResultDialog: windowClosing goes to its windowClosing
 * method and windowOpened to its windowClosed method. Other callbacks do nothing.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosingOpenedRelayXj extends WindowAdapter {
    private final ResultDialog target;

    WindowClosingOpenedRelayXj(ResultDialog target) {
        this.target = target;
    }

    public void windowClosing(WindowEvent event) {
        target.windowClosing(event);
    }

    public void windowOpened(WindowEvent event) {
        target.windowClosed(event);
    }
}
