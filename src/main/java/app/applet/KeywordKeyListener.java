package app.applet;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeywordKeyListener extends KeyAdapter {
    private final SearchPanel panel;

    KeywordKeyListener(SearchPanel panel) {
        this.panel = panel;
    }

    public void keyReleased(KeyEvent e) {
        panel.handleKeyTyped(e);
    }
}
