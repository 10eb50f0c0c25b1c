package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionOkListener implements ActionListener {
    private final SelectionDialog target;

    SelectionOkListener(SelectionDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onOk(event);
    }
}
