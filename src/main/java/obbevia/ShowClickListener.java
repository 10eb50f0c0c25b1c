package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowClickListener implements ActionListener {

    private final ResultListener window;

    ShowClickListener(ResultListener window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        ResultListener.showDialogFromStatic(window);
    }
}
