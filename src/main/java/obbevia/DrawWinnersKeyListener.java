package obbevia;

/**
 * Forwards winners-key presses from the UI panel to draw-dialog handling.
 */
class DrawWinnersKeyListener extends java.awt.event.KeyAdapter {

    private final LottoDrawDialog owner;

    DrawWinnersKeyListener(LottoDrawDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        // Press-driven like start, stop and statistics; among the draw listeners only resume uses
        // release.
        this.owner.onKeyWinners(e);
    }
}
