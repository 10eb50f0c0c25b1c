package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LottoDialog, method: buttonC_actionPerformed
class ButtonActionRelayC implements ActionListener {

    private final LottoDialog target;

    ButtonActionRelayC(LottoDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onCancel(event);
    }
}
