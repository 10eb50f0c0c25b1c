/*
 * Relays each key release to the static relayFilterSecondPageInput with the owning dialog and the
 * event, while presses keep KeyAdapter's empty default.
 */
package obbevia;

/**
 * Forwards second-panel key releases to the owning dialog.
 */
class PrintSecondKeyReleaseListener extends java.awt.event.KeyAdapter {

    private final TicketEditorDialog owner;

    PrintSecondKeyReleaseListener(TicketEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        TicketEditorDialog.relayFilterSecondPageInput(this.owner, e);
    }
}
