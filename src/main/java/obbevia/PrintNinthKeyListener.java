package obbevia;

/**
 * Forwards key releases and key presses to the owning dialog.
 */
class PrintNinthKeyListener extends java.awt.event.KeyAdapter {

    private final TicketEditorDialog owner;

    PrintNinthKeyListener(TicketEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        // Release filters input through an instance call; press goes through the static relay
        // instead.
        this.owner.filterSecondInput(e);
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        TicketEditorDialog.relayAdvanceFromSecond(this.owner, e);
    }
}
