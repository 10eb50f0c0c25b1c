package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuItemFListener implements ActionListener {

    private final MainWindow window;

    MenuItemFListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onExit(event);
    }
}
