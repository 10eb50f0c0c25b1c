package obbevia;

/**
 * Forwards stake-field loss of focus to the owning dialog for validation.
 */
class StakeFocusLost extends java.awt.event.FocusAdapter {

    private final EurolottoEntryDialog owner;

    StakeFocusLost(EurolottoEntryDialog owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(java.awt.event.FocusEvent e) {
        // Uses tfOddsTier12, read at focus loss; the handler receives null for the event.
        this.owner.onAmountFocusLost(this.owner.tfOddsTier12, null);
    }
}
