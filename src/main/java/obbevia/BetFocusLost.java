package obbevia;

/**
 * Forwards bet-field loss of focus to the owning dialog for validation.
 */
class BetFocusLost extends java.awt.event.FocusAdapter {

    private final EurolottoEntryDialog owner;

    BetFocusLost(EurolottoEntryDialog owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(java.awt.event.FocusEvent e) {
        // Reads tfOddsTier8 at event time and passes null instead of the event.
        this.owner.onAmountFocusLost(this.owner.tfOddsTier8, null);
    }
}
