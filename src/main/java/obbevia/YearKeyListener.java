package obbevia;

/**
 * Forwards key release events from the year field to the EuroLotto dialog.
 */
class YearKeyListener extends java.awt.event.KeyAdapter {

    private final EuroLotoDialog owner;

    YearKeyListener(EuroLotoDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        // Release-driven like DrawKeyListener, with the same EuroLotoDialog owner type.
        this.owner.onYearKeyPressed(e);
    }
}
