package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: PurchaseDialog, method: selectionD_actionPerformed
class SelectionActionRelayD implements ActionListener {

    private PurchaseDialog target;

    SelectionActionRelayD(PurchaseDialog target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        target.selectionD_actionPerformed(event);
    }
}
