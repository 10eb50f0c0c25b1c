package obbevia;

/**
 * Forwards start-key presses from the UI panel to draw-dialog handling.
 */
class DrawStartKeyListener extends java.awt.event.KeyAdapter {

    private final LottoDrawDialog owner;

    DrawStartKeyListener(LottoDrawDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        // Every pressed key is forwarded; choosing which key starts anything is not done here.
        this.owner.onKeyStart(e);
    }
}
