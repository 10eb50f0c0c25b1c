package obbevia;

/**
 * Forwards amount-field loss of focus to the owning dialog for validation.
 */
class AmountFocusLost extends java.awt.event.FocusAdapter {

    private final EurolottoEntryDialog owner;

    AmountFocusLost(EurolottoEntryDialog owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(java.awt.event.FocusEvent e) {
        // Reads tfOddsTier11 on each focus loss and passes null, not the event.
        this.owner.onAmountFocusLost(this.owner.tfOddsTier11, null);
    }
}
