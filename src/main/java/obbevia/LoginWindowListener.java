/*
 * Passes window opened and closing events of the window it is registered on to the matching
 * handlers of a GamePanel.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LoginWindowListener extends WindowAdapter {
    private final GamePanel owner;

    LoginWindowListener(GamePanel panel) {
        owner = panel;
    }

    public void windowOpened(WindowEvent event) {
        owner.onWindowOpened(event);
    }

    public void windowClosing(WindowEvent event) {
        owner.onWindowClosing(event);
    }
}
