package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReportAItemListener implements ActionListener {

    private final MainWindow window;

    ReportAItemListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onDrawTenByFive(event);
    }
}
