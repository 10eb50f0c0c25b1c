package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProfileDialogManageListener implements ActionListener {
    private final ProfileDialog target;

    ProfileDialogManageListener(ProfileDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onManage(event);
    }
}
