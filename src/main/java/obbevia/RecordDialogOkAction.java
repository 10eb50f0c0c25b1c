package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RecordDialogOkAction implements ActionListener {
    private final RecordDialog target;

    RecordDialogOkAction(RecordDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onOkAction(event);
    }
}
