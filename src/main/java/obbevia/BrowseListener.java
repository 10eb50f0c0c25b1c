package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseListener implements ActionListener {

    private final CopySetupDialog owner;

    BrowseListener(CopySetupDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.browseFolder(event);
    }
}
