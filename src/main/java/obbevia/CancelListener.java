package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {

    private final DownloadDialog owner;

    CancelListener(DownloadDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.onCancel(event);
    }
}
