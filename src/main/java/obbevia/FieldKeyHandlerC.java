/*
 * Routes key events for the owner's mainNum2 field to two static TicketDialog helpers, passing the
 * dialog, that field and the event.
 */
package obbevia;

/**
 * Handles key events for the second number field.
 */
class FieldKeyHandlerC extends java.awt.event.KeyAdapter {

    private final TicketDialog owner;

    FieldKeyHandlerC(TicketDialog owner) {
        this.owner = owner;
    }

    /**
     * Presses reach the dialog before the matching release.
     */
    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        TicketDialog.clearSpinnerBorderStatic(this.owner, this.owner.mainNum2, e);
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        TicketDialog.forwardSpinnerKey(this.owner, this.owner.mainNum2, e);
    }
}
