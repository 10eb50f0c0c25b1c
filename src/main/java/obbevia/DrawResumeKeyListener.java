package obbevia;

/**
 * Forwards key release events from the UI panel to draw-dialog key handling.
 */
class DrawResumeKeyListener extends java.awt.event.KeyAdapter {

    private final LottoDrawDialog owner;

    DrawResumeKeyListener(LottoDrawDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        // Unlike the other draw-dialog listeners, this one acts on release, not press.
        this.owner.onKeyResume(e);
    }
}
