/*
 * Sends opened events to onOpened and closing events to onWindowClosing of a NumberPickDialog2;
 * other window events are ignored.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MenuWindowListener extends WindowAdapter {
    private final NumberPickDialog2 owner;

    MenuWindowListener(NumberPickDialog2 dialog) {
        owner = dialog;
    }

    public void windowOpened(WindowEvent event) {
        owner.onOpened(event);
    }

    public void windowClosing(WindowEvent event) {
        owner.onWindowClosing(event);
    }
}
