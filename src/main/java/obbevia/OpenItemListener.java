package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenItemListener implements ActionListener {

    private final MainWindow window;

    OpenItemListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onOpenFile(event);
    }
}
