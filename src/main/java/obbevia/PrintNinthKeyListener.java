package obbevia;

/**
 * Forwards key releases and key presses to the owning dialog.
 */
class PrintNinthKeyListener extends java.awt.event.KeyAdapter {

    private final PrintDialog owner;

    PrintNinthKeyListener(PrintDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        this.owner.onNinthKeyReleased(e);
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        PrintDialog.pressTenthKey(this.owner, e);
    }
}
