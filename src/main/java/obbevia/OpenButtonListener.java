package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenButtonListener implements ActionListener {

    private final MainWindow window;

    OpenButtonListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        MainWindow.closeFromStatic(window);
    }
}
