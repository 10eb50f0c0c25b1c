package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InfoDialogOkListener implements ActionListener {

    private final InfoDialog owner;

    InfoDialogOkListener(InfoDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.onOkAction(event);
    }
}
