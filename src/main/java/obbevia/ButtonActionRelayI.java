package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LottoDialog, method: buttonI_actionPerformed
class ButtonActionRelayI implements ActionListener {

    private final LottoDialog target;

    ButtonActionRelayI(LottoDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onBet500(event);
    }
}
