package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolAItemListener implements ActionListener {

    private final MainWindow window;

    ToolAItemListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onPurchase(event);
    }
}
