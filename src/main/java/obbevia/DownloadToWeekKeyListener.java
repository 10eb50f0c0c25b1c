package obbevia;

/**
 * Forwards to-week field key releases to the owning dialog.
 */
class DownloadToWeekKeyListener extends java.awt.event.KeyAdapter {

    private final DrawDownloadDialog owner;

    DownloadToWeekKeyListener(DrawDownloadDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        this.owner.handleToWeekKey(e);
    }
}
