package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: PurchaseDialog, method: selectionB_actionPerformed
class SelectionActionRelayB implements ActionListener {

    private PurchaseDialog target;

    SelectionActionRelayB(PurchaseDialog target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        target.selectionB_actionPerformed(event);
    }
}
