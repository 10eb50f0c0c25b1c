package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: LottoDialog, method: buttonJ_actionPerformed
class ButtonActionRelayJ implements ActionListener {

    private final LottoDialog target;

    ButtonActionRelayJ(LottoDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onOpenStats(event);
    }
}
