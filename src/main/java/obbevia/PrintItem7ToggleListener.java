package obbevia;

/**
 * Forwards toggle-panel key presses to the owning dialog.
 */
class PrintItem7ToggleListener extends java.awt.event.KeyAdapter {

    private final PrintDialog2 owner;

    PrintItem7ToggleListener(PrintDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        // Same pattern as the other PrintItem toggles, wired to toggleItem7.
        this.owner.toggleItem7(e);
    }
}
