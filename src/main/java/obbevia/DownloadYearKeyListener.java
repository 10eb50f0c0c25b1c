package obbevia;

/**
 * Forwards year-field key releases to the owning dialog.
 */
class DownloadYearKeyListener extends java.awt.event.KeyAdapter {

    private final TicketWindow owner;

    DownloadYearKeyListener(TicketWindow owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        // The owner is not null-checked, so a null one fails on the first release.
        this.owner.handleYearKey(e);
    }
}
