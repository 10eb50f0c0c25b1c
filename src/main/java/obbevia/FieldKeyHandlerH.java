/*
 * Routes key events for the owner's starNum2 field to two static TicketDialog helpers, passing the
 * dialog, that field and the event.
 */
package obbevia;

/**
 * Handles key events for the second star field.
 */
class FieldKeyHandlerH extends java.awt.event.KeyAdapter {

    private final TicketDialog owner;

    FieldKeyHandlerH(TicketDialog owner) {
        this.owner = owner;
    }

    /**
     * Presses reach the dialog before the matching release.
     */
    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        TicketDialog.clearSpinnerBorderStatic(this.owner, this.owner.starNum2, e);
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        TicketDialog.forwardSpinnerKey(this.owner, this.owner.starNum2, e);
    }
}
