package obbevia;

/**
 * Forwards key release events to the owner dialog.
 */
class NumberField1KeyListener extends java.awt.event.KeyAdapter {

    private final NumberEntryDialog owner;

    NumberField1KeyListener(NumberEntryDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        // Sends every release to onHitKey1; no key is filtered out before the call.
        this.owner.onHitKey1(e);
    }
}
