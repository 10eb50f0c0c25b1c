package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionListener2 implements ActionListener {

    private final DownloadDialog owner;

    ActionListener2(DownloadDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.onPreview(event);
    }
}
