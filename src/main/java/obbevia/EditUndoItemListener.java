package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditUndoItemListener implements ActionListener {

    private final MainWindow window;

    EditUndoItemListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onDrawDownload(event);
    }
}
