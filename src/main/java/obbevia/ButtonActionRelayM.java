package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LottoDialog, method: buttonM_actionPerformed
class ButtonActionRelayM implements ActionListener {

    private final LottoDialog target;

    ButtonActionRelayM(LottoDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onSelectTier20(event);
    }
}
