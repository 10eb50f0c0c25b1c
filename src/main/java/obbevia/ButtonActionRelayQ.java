package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LottoDialog, method: buttonQ_actionPerformed
class ButtonActionRelayQ implements ActionListener {

    private final LottoDialog target;

    ButtonActionRelayQ(LottoDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onClearAll(event);
    }
}
