package obbevia;

/**
 * Forwards bet-selection key presses from the UI panel to draw-dialog handling.
 */
class DrawBetChangeKeyListener extends java.awt.event.KeyAdapter {

    private final LottoDrawDialog owner;

    DrawBetChangeKeyListener(LottoDrawDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        // Every press is forwarded unchanged; no key filtering happens in this class.
        this.owner.onKeyBetChange(e);
    }
}
