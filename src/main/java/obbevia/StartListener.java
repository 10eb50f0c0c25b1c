package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartListener implements ActionListener {

    private final CopySetupDialog owner;

    StartListener(CopySetupDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.startCopy(event);
    }
}
