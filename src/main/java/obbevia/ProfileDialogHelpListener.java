package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProfileDialogHelpListener implements ActionListener {
    private final ProfileDialog target;

    ProfileDialogHelpListener(ProfileDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onHelp(event);
    }
}
