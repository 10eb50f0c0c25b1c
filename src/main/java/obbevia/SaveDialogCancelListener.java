package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveDialogCancelListener implements ActionListener {
    private final SaveDialog target;

    SaveDialogCancelListener(SaveDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onCancel(event);
    }
}
