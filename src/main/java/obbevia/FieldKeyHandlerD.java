/*
 * Routes key events for the owner's mainNum3 field to two static TicketDialog helpers, passing the
 * dialog, that field and the event.
 */
package obbevia;

/**
 * Handles key events for the third number field.
 */
class FieldKeyHandlerD extends java.awt.event.KeyAdapter {

    private final TicketDialog owner;

    FieldKeyHandlerD(TicketDialog owner) {
        this.owner = owner;
    }

    /**
     * Presses reach the dialog before the matching release.
     */
    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        TicketDialog.clearSpinnerBorderStatic(this.owner, this.owner.mainNum3, e);
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        TicketDialog.forwardSpinnerKey(this.owner, this.owner.mainNum3, e);
    }
}
