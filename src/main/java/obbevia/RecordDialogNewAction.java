package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RecordDialogNewAction implements ActionListener {
    private final RecordDialog target;

    RecordDialogNewAction(RecordDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onNew(event);
    }
}
