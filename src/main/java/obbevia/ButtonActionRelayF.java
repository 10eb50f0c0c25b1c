package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LottoDialog, method: buttonF_actionPerformed
class ButtonActionRelayF implements ActionListener {

    private final LottoDialog target;

    ButtonActionRelayF(LottoDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onBet700(event);
    }
}
