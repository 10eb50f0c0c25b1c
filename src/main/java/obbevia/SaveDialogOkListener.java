package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveDialogOkListener implements ActionListener {
    private final SaveDialog target;

    SaveDialogOkListener(SaveDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onOk(event);
    }
}
