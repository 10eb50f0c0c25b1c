package app.db2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button clicks to the frame's second query handler.
 */
class Query2Listener implements ActionListener {
    private final ControlFrame frame;

    Query2Listener(final ControlFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(final ActionEvent e) {
        frame.onQueryTwo(e);
    }
}
