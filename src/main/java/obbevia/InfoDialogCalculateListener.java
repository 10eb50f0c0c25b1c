package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InfoDialogCalculateListener implements ActionListener {

    private final InfoDialog owner;

    InfoDialogCalculateListener(InfoDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.onCalculateAction(event);
    }
}
