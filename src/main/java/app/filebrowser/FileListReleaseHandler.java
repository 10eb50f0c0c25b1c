/*
 * Forwards each mouse release on the file table to the panel, which then captures and commits the
 * selection left by the click.
 */
package app.filebrowser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FileListReleaseHandler extends MouseAdapter {

    private final FileListPanel panel;

    FileListReleaseHandler(FileListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        panel.refreshOnRelease(event);
    }
}
