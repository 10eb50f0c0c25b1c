package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InfoDialogHelpListener implements ActionListener {

    private final InfoDialog owner;

    InfoDialogHelpListener(InfoDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.onHelpAction(event);
    }
}
