package obbevia;

/**
 * Forwards key releases to the owning dialog; key presses are ignored.
 */
class PrintReleaseKeyListener extends java.awt.event.KeyAdapter {

    private final PrintDialog owner;

    PrintReleaseKeyListener(PrintDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        this.owner.onReleaseKey(e);
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
    }
}
