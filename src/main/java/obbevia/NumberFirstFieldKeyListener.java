package obbevia;

/**
 * Forwards key release events to the owner dialog.
 */
class NumberFirstFieldKeyListener extends java.awt.event.KeyAdapter {

    private final NumberEntryDialog owner;

    NumberFirstFieldKeyListener(NumberEntryDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        // Routes to onHitKey12, not onHitKey1, which NumberField1KeyListener calls.
        this.owner.onHitKey12(e);
    }
}
