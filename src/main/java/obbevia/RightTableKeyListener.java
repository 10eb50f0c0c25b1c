package obbevia;

/**
 * Forwards key-press events from the right ticket UI panel to the EuroLotto dialog.
 */
class RightTableKeyListener extends java.awt.event.KeyAdapter {

    private final EuroLotoDialog owner;

    RightTableKeyListener(EuroLotoDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        // Mirrors LeftTableKeyListener by calling onRightTableKeyPressed on each press.
        this.owner.onRightTableKeyPressed(e);
    }
}
