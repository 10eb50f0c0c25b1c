package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: PurchaseDialog, method: selectionA_actionPerformed
class SelectionActionRelayA implements ActionListener {

    private PurchaseDialog target;

    SelectionActionRelayA(PurchaseDialog target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        target.selectionA_actionPerformed(event);
    }
}
