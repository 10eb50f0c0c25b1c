package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearClickListener implements ActionListener {

    private final ResultListener window;

    ClearClickListener(ResultListener window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        ResultListener.handleClearClick(window);
    }
}
