package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DownloadStartListener implements ActionListener {

    private final DownloadDialog2 owner;

    DownloadStartListener(DownloadDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.jButton2_actionPerformed(event);
    }
}
