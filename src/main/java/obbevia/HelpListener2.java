package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpListener2 implements ActionListener {

    private final CopySetupDialog owner;

    HelpListener2(CopySetupDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.openHelp(event);
    }
}
