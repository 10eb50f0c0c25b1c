package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LottoDialog, method: buttonK_actionPerformed
class ButtonActionRelayK implements ActionListener {

    private final LottoDialog target;

    ButtonActionRelayK(LottoDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onOpenHistory(event);
    }
}
