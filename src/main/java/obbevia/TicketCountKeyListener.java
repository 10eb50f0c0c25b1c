package obbevia;

/**
 * Forwards key release events to the owner dialog.
 */
class TicketCountKeyListener extends java.awt.event.KeyAdapter {

    private final TicketDialog2 owner;

    TicketCountKeyListener(TicketDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        // Release-only; handleCountKey receives every released key unfiltered.
        this.owner.handleCountKey(e);
    }
}
