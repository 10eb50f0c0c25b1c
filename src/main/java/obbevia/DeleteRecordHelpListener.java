package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteRecordHelpListener implements ActionListener {
    private final DeleteRecordDialog target;

    DeleteRecordHelpListener(DeleteRecordDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onHelp(event);
    }
}
