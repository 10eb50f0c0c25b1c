package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditCutItemListener implements ActionListener {

    private final MainWindow window;

    EditCutItemListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onTicketChecked(event);
    }
}
