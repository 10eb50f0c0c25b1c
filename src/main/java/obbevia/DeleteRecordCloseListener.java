package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteRecordCloseListener implements ActionListener {
    private final DeleteRecordDialog target;

    DeleteRecordCloseListener(DeleteRecordDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onClose(event);
    }
}
