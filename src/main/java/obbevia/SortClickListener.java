package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortClickListener implements ActionListener {

    private final ResultListener window;

    SortClickListener(ResultListener window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        ResultListener.resetFromStatic(window);
    }
}
