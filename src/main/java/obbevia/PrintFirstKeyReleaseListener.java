package obbevia;

/**
 * Forwards first-panel key releases to the owning dialog.
 */
class PrintFirstKeyReleaseListener extends java.awt.event.KeyAdapter {

    private final PrintDialog owner;

    PrintFirstKeyReleaseListener(PrintDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        PrintDialog.releaseFirstKey(this.owner, e);
    }
}
