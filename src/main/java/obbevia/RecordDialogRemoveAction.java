package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RecordDialogRemoveAction implements ActionListener {
    private final RecordDialog target;

    RecordDialogRemoveAction(RecordDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onDelete(event);
    }
}
