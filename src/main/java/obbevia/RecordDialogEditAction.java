package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RecordDialogEditAction implements ActionListener {
    private final RecordDialog target;

    RecordDialogEditAction(RecordDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onEdit(event);
    }
}
