package obbevia;

/**
 * Forwards form-panel loss of focus to the owning dialog.
 */
class FormFocusLost extends java.awt.event.FocusAdapter {

    private final EurolottoEntryDialog owner;

    FormFocusLost(EurolottoEntryDialog owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(java.awt.event.FocusEvent e) {
        // Calls onSpareFocusLost with the event; no field of the owner is read here.
        this.owner.onSpareFocusLost(e);
    }
}
