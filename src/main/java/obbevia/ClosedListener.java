/*
 * Passes the windowClosed event, sent after a MainWindow is disposed, on to that window's
 * onWindowClosing handler.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ClosedListener extends WindowAdapter {

    private final MainWindow owner;
    ClosedListener(MainWindow m){
        owner = m;
    }

    public void windowClosed(WindowEvent e) {
        owner.onWindowClosing(e);
    }

}
