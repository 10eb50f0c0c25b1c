package obbevia;

/**
 * Forwards close-key presses from the UI panel to draw-dialog handling.
 */
class DrawCloseKeyListener extends java.awt.event.KeyAdapter {

    private final LottoDrawDialog owner;

    DrawCloseKeyListener(LottoDrawDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        // Presses only; releases and typed keys are left to KeyAdapter's empty defaults.
        this.owner.onKeyClose(e);
    }
}
