package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewCItemListener implements ActionListener {

    private final MainWindow window;

    ViewCItemListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onCopySetup(event);
    }
}
