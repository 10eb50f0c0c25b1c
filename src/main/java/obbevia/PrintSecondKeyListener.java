package obbevia;

/**
 * Forwards second-panel key presses to the owning dialog.
 */
class PrintSecondKeyListener extends java.awt.event.KeyAdapter {

    private final TicketEditorDialog owner;

    PrintSecondKeyListener(TicketEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        // Each press calls printOnPreviewKey; keys are not selected in this class.
        this.owner.printOnPreviewKey(e);
    }
}
