package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LottoDialog, method: buttonE_actionPerformed
class ButtonActionRelayE implements ActionListener {

    private final LottoDialog target;

    ButtonActionRelayE(LottoDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onBet300(event);
    }
}
