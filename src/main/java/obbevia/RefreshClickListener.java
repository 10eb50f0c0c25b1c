package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshClickListener implements ActionListener {

    private final ResultListener window;

    RefreshClickListener(ResultListener window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        ResultListener.getCheckResult(this.window);
    }
}
