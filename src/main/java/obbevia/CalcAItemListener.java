package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalcAItemListener implements ActionListener {

    private final MainWindow window;

    CalcAItemListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onSessionDialog(event);
    }
}
