/*
 * Forwards each mouse press on the file table to the panel, which marks the selection as handled
 * and selects the clicked row.
 */
package app.filebrowser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FileListPressHandler extends MouseAdapter {

    private final FileListPanel panel;

    FileListPressHandler(FileListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        panel.selectRowOnPress(event);
    }
}
