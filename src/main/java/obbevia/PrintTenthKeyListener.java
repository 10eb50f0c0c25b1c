package obbevia;

/**
 * Forwards key presses to the owning dialog.
 */
class PrintTenthKeyListener extends java.awt.event.KeyAdapter {

    private final PrintDialog owner;

    PrintTenthKeyListener(PrintDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        this.owner.onTenthKeyPressed(e);
    }
}
