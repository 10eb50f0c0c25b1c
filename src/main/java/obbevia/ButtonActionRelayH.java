package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LottoDialog, method: buttonH_actionPerformed
class ButtonActionRelayH implements ActionListener {

    private final LottoDialog target;

    ButtonActionRelayH(LottoDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onBet400(event);
    }
}
