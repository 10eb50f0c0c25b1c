package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LottoDialog, method: buttonN_actionPerformed
class ButtonActionRelayN implements ActionListener {

    private final LottoDialog target;

    ButtonActionRelayN(LottoDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onSelectTier30(event);
    }
}
