package obbevia;

/**
 * Checks for duplicate numbers when the first star field loses focus.
 */
class FieldFocusLostE extends java.awt.event.FocusAdapter {

    private final TicketDialog owner;

    FieldFocusLostE(TicketDialog owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(java.awt.event.FocusEvent e) {
        // Same duplicate check as FieldFocusLostD, applied to starNum1 instead of mainNum5.
        TicketDialog.checkDuplicateStatic(this.owner, this.owner.starNum1);
    }
}
