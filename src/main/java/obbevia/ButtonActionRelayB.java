package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LottoDialog, method: buttonB_actionPerformed
class ButtonActionRelayB implements ActionListener {

    private final LottoDialog target;

    ButtonActionRelayB(LottoDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onConfirm(event);
    }
}
