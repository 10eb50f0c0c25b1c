package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReportBItemListener implements ActionListener {

    private final MainWindow window;

    ReportBItemListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onDrawThreeByThree(event);
    }
}
