package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DownloadCancelListener implements ActionListener {

    private final DownloadDialog2 owner;

    DownloadCancelListener(DownloadDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.jButton3_actionPerformed(event);
    }
}
