package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyMenuListener implements ActionListener {

    private final ResultListener window;

    CopyMenuListener(ResultListener window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onCopyAction(event);
    }
}
