/*
 * Forwards every key press on the file table to the panel, which re-reads the table's selected
 * rows and commits them.
 */
package app.filebrowser;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FileListKeyHandler extends KeyAdapter {

    private final FileListPanel panel;

    FileListKeyHandler(FileListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void keyPressed(KeyEvent event) {
        panel.handleKeyAction(event);
    }
}
