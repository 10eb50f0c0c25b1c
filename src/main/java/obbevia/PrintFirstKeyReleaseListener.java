package obbevia;

/**
 * Forwards first-panel key releases to the owning dialog.
 */
class PrintFirstKeyReleaseListener extends java.awt.event.KeyAdapter {

    private final TicketEditorDialog owner;

    PrintFirstKeyReleaseListener(TicketEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        // Goes through the static relay, passing the owner explicitly instead of calling an
        // instance method.
        TicketEditorDialog.relayFilterPageInput(this.owner, e);
    }
}
