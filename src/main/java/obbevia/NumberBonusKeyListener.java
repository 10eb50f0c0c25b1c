package obbevia;

/**
 * Forwards key release events to the owner dialog.
 */
class NumberBonusKeyListener extends java.awt.event.KeyAdapter {

    private final NumberEntryDialog owner;

    NumberBonusKeyListener(NumberEntryDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        // Calls onNumberEntryKey rather than one of the numbered onHitKey methods.
        this.owner.onNumberEntryKey(e);
    }
}
