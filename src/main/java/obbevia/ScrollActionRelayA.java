package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: EurolottoEntryDialog, method: scrollA_actionPerformed
class ScrollActionRelayA implements ActionListener {

    private final EurolottoEntryDialog target;

    ScrollActionRelayA(EurolottoEntryDialog target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        target.onSaveAction(event);
    }
}
