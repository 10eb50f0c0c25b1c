package obbevia;

/**
 * Forwards key release events to the owner dialog.
 */
class NumberField4KeyListener extends java.awt.event.KeyAdapter {

    private final NumberEntryDialog owner;

    NumberField4KeyListener(NumberEntryDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        // Release-driven like its siblings; the dialog handler receives the unaltered event.
        this.owner.onHitKey4(e);
    }
}
