package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LottoDialog, method: buttonL_actionPerformed
class ButtonActionRelayL implements ActionListener {

    private final LottoDialog target;

    ButtonActionRelayL(LottoDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onShowRules(event);
    }
}
