package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener {
    private final SaveNameDialog target;

    OkListener(SaveNameDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onOk(event);
    }
}
