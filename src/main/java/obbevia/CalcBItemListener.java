package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalcBItemListener implements ActionListener {

    private final MainWindow window;

    CalcBItemListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onResultDialog(event);
    }
}
