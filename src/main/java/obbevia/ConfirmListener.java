package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmListener implements ActionListener {

    private final DownloadDialog owner;

    ConfirmListener(DownloadDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.onConfirm(event);
    }
}
