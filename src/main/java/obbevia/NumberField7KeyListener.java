package obbevia;

/**
 * Forwards key release events to the owner dialog.
 */
class NumberField7KeyListener extends java.awt.event.KeyAdapter {

    private final NumberEntryDialog owner;

    NumberField7KeyListener(NumberEntryDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        // Same shape as the other NumberField listeners, wired to onHitKey7.
        this.owner.onHitKey7(e);
    }
}
