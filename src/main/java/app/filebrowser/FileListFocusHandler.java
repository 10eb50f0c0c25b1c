package app.filebrowser;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes focus gained by the scroll pane on to the panel.
 */
class FileListFocusHandler extends FocusAdapter {

    private final FileListPanel panel;

    FileListFocusHandler(FileListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent event) {
        panel.forwardFocus(event);
    }
}
