package obbevia;

/**
 * Forwards statistics-key presses from the UI panel to draw-dialog handling.
 */
class DrawStatisticsKeyListener extends java.awt.event.KeyAdapter {

    private final LottoDrawDialog owner;

    DrawStatisticsKeyListener(LottoDrawDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        // Forwards all presses unfiltered; releases and typed keys are not forwarded.
        this.owner.onKeyStatistics(e);
    }
}
