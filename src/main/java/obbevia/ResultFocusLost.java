package obbevia;

/**
 * Forwards result-field loss of focus to the owning dialog for validation.
 */
class ResultFocusLost extends java.awt.event.FocusAdapter {

    private final EurolottoEntryDialog owner;

    ResultFocusLost(EurolottoEntryDialog owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(java.awt.event.FocusEvent e) {
        // Reads tfOddsTier10 on each focus loss and hands over null instead of the event.
        this.owner.onAmountFocusLost(this.owner.tfOddsTier10, null);
    }
}
