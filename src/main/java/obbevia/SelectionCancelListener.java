package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionCancelListener implements ActionListener {
    private final SelectionDialog target;

    SelectionCancelListener(SelectionDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onCancel(event);
    }
}
