package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpListener3 implements ActionListener {
    private final SaveNameDialog target;

    HelpListener3(SaveNameDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onHelp(event);
    }
}
