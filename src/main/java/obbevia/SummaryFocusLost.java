package obbevia;

/**
 * Forwards summary panel loss of focus to the owning dialog.
 */
class SummaryFocusLost extends java.awt.event.FocusAdapter {

    private final EurolottoEntryDialog owner;

    SummaryFocusLost(EurolottoEntryDialog owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(java.awt.event.FocusEvent e) {
        // Calls onNumberField1FocusLost with the event; no owner field is read here.
        this.owner.onNumberField1FocusLost(e);
    }
}
