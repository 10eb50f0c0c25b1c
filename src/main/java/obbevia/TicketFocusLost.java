package obbevia;

/**
 * Forwards ticket input loss of focus to the owning dialog.
 */
class TicketFocusLost extends java.awt.event.FocusAdapter {

    private final EurolottoEntryDialog owner;

    TicketFocusLost(EurolottoEntryDialog owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(java.awt.event.FocusEvent e) {
        // Calls onDateFieldFocusLost with the real event, unlike the listeners that pass null.
        this.owner.onDateFieldFocusLost(e);
    }
}
