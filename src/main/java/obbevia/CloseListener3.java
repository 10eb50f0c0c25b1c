package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener3 implements ActionListener {

    private final CopySetupDialog owner;

    CloseListener3(CopySetupDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.closeDialog(event);
    }
}
