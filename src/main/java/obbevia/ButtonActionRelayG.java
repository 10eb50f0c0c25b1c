package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LottoDialog, method: buttonG_actionPerformed
class ButtonActionRelayG implements ActionListener {

    private final LottoDialog target;

    ButtonActionRelayG(LottoDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onBet200(event);
    }
}
