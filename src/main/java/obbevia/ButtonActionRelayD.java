package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LottoDialog, method: buttonD_actionPerformed
class ButtonActionRelayD implements ActionListener {

    private final LottoDialog target;

    ButtonActionRelayD(LottoDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onBet100(event);
    }
}
