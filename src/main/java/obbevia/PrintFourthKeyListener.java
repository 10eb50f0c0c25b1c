package obbevia;

/**
 * Forwards fourth-panel key presses to the owning dialog.
 */
class PrintFourthKeyListener extends java.awt.event.KeyAdapter {

    private final PrintDialog owner;

    PrintFourthKeyListener(PrintDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        this.owner.onFourthKeyPressed(e);
    }
}
