package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LottoDialog, method: buttonA_actionPerformed
class ButtonActionRelayA implements ActionListener {

    private final LottoDialog target;

    ButtonActionRelayA(LottoDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onHelp(event);
    }
}
