package obbevia;

/**
 * Forwards fourth-panel key presses to the owning dialog.
 */
class PrintFourthKeyListener extends java.awt.event.KeyAdapter {

    private final TicketEditorDialog owner;

    PrintFourthKeyListener(TicketEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        // openHelpOnKey sees every press; there is no key filter in this listener.
        this.owner.openHelpOnKey(e);
    }
}
