package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener4 implements ActionListener {
    private final CopyFileDialog target;

    CloseListener4(CopyFileDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onClose(event);
    }
}
