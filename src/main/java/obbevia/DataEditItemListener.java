package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataEditItemListener implements ActionListener {

    private final MainWindow window;

    DataEditItemListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onLottoDialog(event);
    }
}
