package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: PrintDialog2, method: onCloseClicked
class PanelActionRelayB implements ActionListener {

    private final PrintDialog2 target;

    PanelActionRelayB(PrintDialog2 target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onCloseClicked(event);
    }
}
