package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RecordDialogClearAction implements ActionListener {
    private final RecordDialog target;

    RecordDialogClearAction(RecordDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onClear(event);
    }
}
