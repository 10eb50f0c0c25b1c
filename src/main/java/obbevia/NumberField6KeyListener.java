package obbevia;

/**
 * Forwards key release events to the owner dialog.
 */
class NumberField6KeyListener extends java.awt.event.KeyAdapter {

    private final NumberEntryDialog owner;

    NumberField6KeyListener(NumberEntryDialog owner) {
        // A null owner passes construction and surfaces only when the first release arrives.
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        this.owner.onHitKey6(e);
    }
}
