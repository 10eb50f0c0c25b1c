package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProfileDialogCancelListener implements ActionListener {
    private final ProfileDialog target;

    ProfileDialogCancelListener(ProfileDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onCancel(event);
    }
}
