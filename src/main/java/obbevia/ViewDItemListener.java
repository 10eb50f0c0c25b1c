package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewDItemListener implements ActionListener {

    private final MainWindow window;

    ViewDItemListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onDirectorySetup(event);
    }
}
