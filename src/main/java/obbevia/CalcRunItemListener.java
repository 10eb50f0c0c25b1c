package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalcRunItemListener implements ActionListener {

    private final MainWindow window;

    CalcRunItemListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onRecordInfo(event);
    }
}
