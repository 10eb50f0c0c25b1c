package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: EurolottoEntryDialog, method: scrollB_actionPerformed
class ScrollActionRelayB implements ActionListener {

    private final EurolottoEntryDialog target;

    ScrollActionRelayB(EurolottoEntryDialog target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        target.onHelpAction(event);
    }
}
