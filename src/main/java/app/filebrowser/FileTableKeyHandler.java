/*
 * Sends every key press on the table back to the table's own handler for the Tab, Enter and arrow
 * keys.
 */
package app.filebrowser;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FileTableKeyHandler extends KeyAdapter {

    private final FileTable table;

    FileTableKeyHandler(FileTable table) {
        this.table = table;
    }

    @Override
    public void keyPressed(KeyEvent event) {
        table.handleKeyPress(event);
    }
}
