package obbevia;

/**
 * Forwards third-panel key presses to the owning dialog.
 */
class PrintThirdKeyListener extends java.awt.event.KeyAdapter {

    private final TicketEditorDialog owner;

    PrintThirdKeyListener(TicketEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        // Calls printOnKey on press, a different method from printOnPreviewKey in
        // PrintSecondKeyListener.
        this.owner.printOnKey(e);
    }
}
