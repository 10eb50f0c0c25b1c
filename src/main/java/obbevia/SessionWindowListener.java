/*
 * Hands window opened and closing events to ResultDialog3's own windowOpened and windowClosing
 * methods, so that dialog reacts to being shown and closed.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SessionWindowListener extends WindowAdapter {
    private final ResultDialog3 owner;

    SessionWindowListener(ResultDialog3 dialog) {
        owner = dialog;
    }

    public void windowOpened(WindowEvent event) {
        owner.windowOpened(event);
    }

    public void windowClosing(WindowEvent event) {
        owner.windowClosing(event);
    }
}
