package obbevia;

/**
 * Forwards key release events from the draw field to the EuroLotto dialog.
 */
class DrawKeyListener extends java.awt.event.KeyAdapter {

    private final EuroLotoDialog owner;

    DrawKeyListener(EuroLotoDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        // The owner is EuroLotoDialog, a different type from EurolottoEntryDialog used by the
        // focus listeners.
        this.owner.onDrawKeyPressed(e);
    }
}
