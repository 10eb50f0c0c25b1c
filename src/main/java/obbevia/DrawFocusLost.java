package obbevia;

/**
 * Forwards draw-field loss of focus to the owning dialog for validation.
 */
class DrawFocusLost extends java.awt.event.FocusAdapter {

    private final EurolottoEntryDialog owner;

    DrawFocusLost(EurolottoEntryDialog owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(java.awt.event.FocusEvent e) {
        // Validates tfOddsTier9 as read at focus loss; the event itself is replaced by null.
        this.owner.onAmountFocusLost(this.owner.tfOddsTier9, null);
    }
}
