package obbevia;

/**
 * Forwards key-press events from the left ticket UI panel to the EuroLotto dialog.
 */
class LeftTableKeyListener extends java.awt.event.KeyAdapter {

    private final EuroLotoDialog owner;

    LeftTableKeyListener(EuroLotoDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        // Pairs with RightTableKeyListener; each side calls its own owner handler on press.
        this.owner.onLeftTableKeyPressed(e);
    }
}
