package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetClickListener implements ActionListener {

    private final ResultListener window;

    ResetClickListener(ResultListener window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        ResultListener.handleResetClick(window);
    }
}
