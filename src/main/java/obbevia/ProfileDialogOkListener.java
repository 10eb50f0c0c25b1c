package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProfileDialogOkListener implements ActionListener {
    private final ProfileDialog target;

    ProfileDialogOkListener(ProfileDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onOk(event);
    }
}
