package obbevia;

/**
 * Forwards to-week field key releases to the owning dialog.
 */
class DownloadToWeekKeyListener extends java.awt.event.KeyAdapter {

    private final TicketWindow owner;

    DownloadToWeekKeyListener(TicketWindow owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        // Only key releases reach the owner; presses and typed keys are not forwarded.
        this.owner.handleToWeekKey(e);
    }
}
