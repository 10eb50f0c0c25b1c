package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpAboutItemListener implements ActionListener {

    private final MainWindow window;

    HelpAboutItemListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onInfoDialog(event);
    }
}
