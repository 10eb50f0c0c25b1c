package obbevia;

/**
 * Forwards second-panel key presses to the owning dialog.
 */
class PrintSecondKeyListener extends java.awt.event.KeyAdapter {

    private final PrintDialog owner;

    PrintSecondKeyListener(PrintDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        this.owner.onSecondKeyPressed(e);
    }
}
