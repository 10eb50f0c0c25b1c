/*
 * Routes three window events to the given TicketEditorDialog: windowClosed goes to
 * stopWorkerOnClosed, windowOpened to checkOnClosing, and windowClosing to stopWorkerOnClosing.
 * The other window callbacks keep WindowAdapter's empty defaults.
 */
package obbevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosedOpenedClosingRelayXk extends WindowAdapter {
    private final TicketEditorDialog target;

    WindowClosedOpenedClosingRelayXk(TicketEditorDialog target) {
        this.target = target;
    }

    public void windowClosed(WindowEvent event) {
        target.stopWorkerOnClosed(event);
    }

    public void windowOpened(WindowEvent event) {
        target.checkOnClosing(event);
    }

    public void windowClosing(WindowEvent event) {
        target.stopWorkerOnClosing(event);
    }
}
