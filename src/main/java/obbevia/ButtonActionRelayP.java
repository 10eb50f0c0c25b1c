package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LottoDialog, method: buttonP_actionPerformed
class ButtonActionRelayP implements ActionListener {

    private final LottoDialog target;

    ButtonActionRelayP(LottoDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onPickNumbers(event);
    }
}
