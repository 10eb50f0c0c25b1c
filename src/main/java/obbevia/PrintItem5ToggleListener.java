package obbevia;

/**
 * Forwards toggle-panel key presses to the owning dialog.
 */
class PrintItem5ToggleListener extends java.awt.event.KeyAdapter {

    private final PrintDialog2 owner;

    PrintItem5ToggleListener(PrintDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        // The owner is PrintDialog2; each press reaches toggleItem5 unfiltered.
        this.owner.toggleItem5(e);
    }
}
