/*
 * Passes opened events to InfoDialog.windowOpened and closing events to its onWindowClosing, so
 * the dialog handles both itself.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ProgressWindowListener extends WindowAdapter {
    private final InfoDialog owner;

    ProgressWindowListener(InfoDialog dialog) {
        owner = dialog;
    }

    public void windowOpened(WindowEvent event) {
        owner.windowOpened(event);
    }

    public void windowClosing(WindowEvent event) {
        owner.onWindowClosing(event);
    }
}
