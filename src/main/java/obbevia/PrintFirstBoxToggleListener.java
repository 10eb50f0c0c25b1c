package obbevia;

/**
 * Forwards toggle-panel key presses to the owning dialog.
 */
class PrintFirstBoxToggleListener extends java.awt.event.KeyAdapter {

    private final PrintDialog2 owner;

    PrintFirstBoxToggleListener(PrintDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        // The owner is PrintDialog2, not TicketEditorDialog like most Print listeners.
        this.owner.toggleFirstBox(e);
    }
}
