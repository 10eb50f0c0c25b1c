package obbevia;

/**
 * Forwards from-week field key releases to the owning dialog.
 */
class DownloadFromWeekKeyListener extends java.awt.event.KeyAdapter {

    private final TicketWindow owner;

    DownloadFromWeekKeyListener(TicketWindow owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        // Fires on release only; presses and typed keys fall through to KeyAdapter's empty
        // defaults.
        this.owner.handleFromWeekKey(e);
    }
}
