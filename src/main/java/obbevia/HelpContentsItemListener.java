package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpContentsItemListener implements ActionListener {

    private final MainWindow window;

    HelpContentsItemListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onResetData(event);
    }
}
