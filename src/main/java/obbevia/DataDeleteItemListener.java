package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataDeleteItemListener implements ActionListener {

    private final MainWindow window;

    DataDeleteItemListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onDateRange(event);
    }
}
