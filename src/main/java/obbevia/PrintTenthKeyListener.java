/*
 * Passes each key press to the dialog's restoreButtonOnKey, while releases and typed keys keep
 * KeyAdapter's empty defaults.
 */
package obbevia;

/**
 * Forwards key presses to the owning dialog.
 */
class PrintTenthKeyListener extends java.awt.event.KeyAdapter {

    private final TicketEditorDialog owner;

    PrintTenthKeyListener(TicketEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        this.owner.restoreButtonOnKey(e);
    }
}
