package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MessageButtonHandler implements ActionListener {
    private final MessageDialog target;

    MessageButtonHandler(MessageDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onCloseAction(event);
    }
}
