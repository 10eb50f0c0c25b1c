/*
 * Routes key events for the owner's mainNum5 field to two static TicketDialog helpers, passing the
 * dialog, that field and the event.
 */
package obbevia;

/**
 * Handles key events for the fifth number field.
 */
class FieldKeyHandlerF extends java.awt.event.KeyAdapter {

    private final TicketDialog owner;

    FieldKeyHandlerF(TicketDialog owner) {
        this.owner = owner;
    }

    /**
     * Presses reach the dialog before the matching release.
     */
    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        TicketDialog.clearSpinnerBorderStatic(this.owner, this.owner.mainNum5, e);
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        TicketDialog.forwardSpinnerKey(this.owner, this.owner.mainNum5, e);
    }
}
