package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenFolderListener implements ActionListener {
    private final CopyFileDialog target;

    OpenFolderListener(CopyFileDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onOpenFolder(event);
    }
}
