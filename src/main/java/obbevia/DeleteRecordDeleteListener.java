package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteRecordDeleteListener implements ActionListener {
    private final DeleteRecordDialog target;

    DeleteRecordDeleteListener(DeleteRecordDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onDelete(event);
    }
}
