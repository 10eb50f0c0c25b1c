package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: EurolottoEntryDialog, method: scrollC_actionPerformed
class ScrollActionRelayC implements ActionListener {

    private final EurolottoEntryDialog target;

    ScrollActionRelayC(EurolottoEntryDialog target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        target.onCloseAction(event);
    }
}
