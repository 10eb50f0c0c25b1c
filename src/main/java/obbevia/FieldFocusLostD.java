package obbevia;

/**
 * Checks for duplicate numbers when the fifth number field loses focus.
 */
class FieldFocusLostD extends java.awt.event.FocusAdapter {

    private final TicketDialog owner;

    FieldFocusLostD(TicketDialog owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(java.awt.event.FocusEvent e) {
        // Calls the static helper with the owner and with mainNum5 as read at this moment.
        TicketDialog.checkDuplicateStatic(this.owner, this.owner.mainNum5);
    }
}
