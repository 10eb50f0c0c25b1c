package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LottoDialog, method: buttonO_actionPerformed
class ButtonActionRelayO implements ActionListener {

    private final LottoDialog target;

    ButtonActionRelayO(LottoDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onSelectTier40(event);
    }
}
