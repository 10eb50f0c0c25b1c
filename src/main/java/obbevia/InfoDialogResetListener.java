package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InfoDialogResetListener implements ActionListener {

    private final InfoDialog owner;

    InfoDialogResetListener(InfoDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.onResetAction(event);
    }
}
