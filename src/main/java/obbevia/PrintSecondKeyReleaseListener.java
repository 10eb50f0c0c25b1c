package obbevia;

/**
 * Forwards second-panel key releases to the owning dialog.
 */
class PrintSecondKeyReleaseListener extends java.awt.event.KeyAdapter {

    private final PrintDialog owner;

    PrintSecondKeyReleaseListener(PrintDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        PrintDialog.releaseSecondKey(this.owner, e);
    }
}
