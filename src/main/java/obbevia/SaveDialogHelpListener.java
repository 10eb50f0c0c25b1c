package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveDialogHelpListener implements ActionListener {
    private final SaveDialog target;

    SaveDialogHelpListener(SaveDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onHelp(event);
    }
}
