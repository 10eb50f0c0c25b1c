package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataAddItemListener implements ActionListener {

    private final MainWindow window;

    DataAddItemListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onGamePanel(event);
    }
}
