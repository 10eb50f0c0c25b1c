package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewButtonListener implements ActionListener {

    private final MainWindow window;

    NewButtonListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        MainWindow.showSearchFromStatic(window);
    }
}
