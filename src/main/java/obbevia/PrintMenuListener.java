package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintMenuListener implements ActionListener {

    private final ResultListener window;

    PrintMenuListener(ResultListener window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onPrintAction(event);
    }
}
