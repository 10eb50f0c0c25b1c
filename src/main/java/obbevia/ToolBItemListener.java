package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolBItemListener implements ActionListener {

    private final MainWindow window;

    ToolBItemListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onPortal(event);
    }
}
