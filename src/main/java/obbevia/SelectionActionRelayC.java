package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: PurchaseDialog, method: selectionC_actionPerformed
class SelectionActionRelayC implements ActionListener {

    private PurchaseDialog target;

    SelectionActionRelayC(PurchaseDialog target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        target.selectionC_actionPerformed(event);
    }
}
