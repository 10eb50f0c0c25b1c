package obbevia;

/**
 * Forwards stop-key presses from the UI panel to draw-dialog handling.
 */
class DrawStopKeyListener extends java.awt.event.KeyAdapter {

    private final LottoDrawDialog owner;

    DrawStopKeyListener(LottoDrawDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        // Holds a strong reference to the dialog for as long as this listener lives.
        this.owner.onKeyStop(e);
    }
}
