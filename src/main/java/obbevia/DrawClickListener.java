package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DrawClickListener implements ActionListener {

    private final ResultListener window;

    DrawClickListener(ResultListener window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        ResultListener.handleDrawClick(window);
    }
}
