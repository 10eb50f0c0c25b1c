package obbevia;

/**
 * Forwards event-field loss of focus to the owning dialog for validation.
 */
class EventFocusLost extends java.awt.event.FocusAdapter {

    private final EurolottoEntryDialog owner;

    EventFocusLost(EurolottoEntryDialog owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(java.awt.event.FocusEvent e) {
        // Unlike the sibling focus listeners, this passes the real event, not null.
        this.owner.onAmountFocusLost(this.owner.tfPlus, e);
    }
}
