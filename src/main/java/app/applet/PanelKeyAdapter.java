/*
 * Passes each key press on a SearchPanel's result table to navigateWithKeys; refresh attaches one
 * to every new table.
 */
package app.applet;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PanelKeyAdapter extends KeyAdapter {
    private final SearchPanel panel;

    PanelKeyAdapter(SearchPanel panel) {
        this.panel = panel;
    }

    public void keyPressed(KeyEvent e) {
        panel.navigateWithKeys(e);
    }
}
