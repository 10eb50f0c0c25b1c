package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewAItemListener implements ActionListener {

    private final MainWindow window;

    ViewAItemListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onCopyFile(event);
    }
}
