package obbevia;

/**
 * Forwards key releases to the owning dialog; key presses are ignored.
 */
class PrintReleaseKeyListener extends java.awt.event.KeyAdapter {

    private final TicketEditorDialog owner;

    PrintReleaseKeyListener(TicketEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        this.owner.filterFirstInput(e);
    }

    /**
     * This empty override matches KeyAdapter's own no-op and makes ignoring presses explicit.
     */
    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
    }
}
