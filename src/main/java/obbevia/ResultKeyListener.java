package obbevia;

/**
 * Forwards key release events to the owning dialog key handler.
 */
class ResultKeyListener extends java.awt.event.KeyAdapter {

    private final ResultDialog2 owner;

    ResultKeyListener(ResultDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        // The owner is ResultDialog2; every key release reaches handleKey.
        this.owner.handleKey(e);
    }
}
