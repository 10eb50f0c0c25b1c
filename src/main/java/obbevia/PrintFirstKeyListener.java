package obbevia;

/**
 * Forwards first-panel key presses to the owning dialog.
 */
class PrintFirstKeyListener extends java.awt.event.KeyAdapter {

    private final TicketEditorDialog owner;

    PrintFirstKeyListener(TicketEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        // Forwards each press to handleNavigationKey with the event left unchanged.
        this.owner.handleNavigationKey(e);
    }
}
