package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalcCItemListener implements ActionListener {

    private final MainWindow window;

    CalcCItemListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onHistorySelect(event);
    }
}
