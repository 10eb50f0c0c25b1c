package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RecordDialogSaveAction implements ActionListener {
    private final RecordDialog target;

    RecordDialogSaveAction(RecordDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onSave(event);
    }
}
