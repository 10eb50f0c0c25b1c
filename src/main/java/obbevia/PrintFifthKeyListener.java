package obbevia;

/**
 * Forwards fifth-panel key presses to the owning dialog.
 */
class PrintFifthKeyListener extends java.awt.event.KeyAdapter {

    private final TicketEditorDialog owner;

    PrintFifthKeyListener(TicketEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        // Calls closeOnKey for every press; which keys close is not decided here.
        this.owner.closeOnKey(e);
    }
}
