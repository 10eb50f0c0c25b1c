package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyButtonListener implements ActionListener {

    private final MainWindow window;

    CopyButtonListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        MainWindow.showHelpFromStatic(window);
    }
}
