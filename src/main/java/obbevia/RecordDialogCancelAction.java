package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RecordDialogCancelAction implements ActionListener {
    private final RecordDialog target;

    RecordDialogCancelAction(RecordDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onCancel(event);
    }
}
