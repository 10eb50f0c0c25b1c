package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewBItemListener implements ActionListener {

    private final MainWindow window;

    ViewBItemListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onDeleteRecord(event);
    }
}
