/*
 * Passes each key press to the dialog's swapButtonOnKey, while releases and typed keys keep
 * KeyAdapter's empty defaults.
 */
package obbevia;

/**
 * Forwards key presses to the owning dialog.
 */
class PrintEighthKeyListener extends java.awt.event.KeyAdapter {

    private final TicketEditorDialog owner;

    PrintEighthKeyListener(TicketEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        this.owner.swapButtonOnKey(e);
    }
}
