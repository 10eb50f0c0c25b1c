package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimerListener2 implements ActionListener {

    private final CopySetupDialog owner;

    TimerListener2(CopySetupDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.onCopyTimer(event);
    }
}
