package obbevia;

/**
 * Forwards key release events to the owner dialog.
 */
class TicketValueKeyListener extends java.awt.event.KeyAdapter {

    private final TicketDialog2 owner;

    TicketValueKeyListener(TicketDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        // Each release goes to handleValueKey with the original event.
        this.owner.handleValueKey(e);
    }
}
