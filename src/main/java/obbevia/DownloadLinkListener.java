package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DownloadLinkListener implements ActionListener {

    private final DownloadDialog2 owner;

    DownloadLinkListener(DownloadDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.jButton1_actionPerformed(event);
    }
}
