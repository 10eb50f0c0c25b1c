package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyListener implements ActionListener {
    private final CopyFileDialog target;

    CopyListener(CopyFileDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onCopy(event);
    }
}
