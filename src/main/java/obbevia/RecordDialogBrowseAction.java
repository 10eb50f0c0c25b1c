package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RecordDialogBrowseAction implements ActionListener {
    private final RecordDialog target;

    RecordDialogBrowseAction(RecordDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onBrowse(event);
    }
}
