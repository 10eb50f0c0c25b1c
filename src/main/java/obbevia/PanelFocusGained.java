package obbevia;

/**
 * Forwards children focus gains to the owning game panel.
 */
class PanelFocusGained extends java.awt.event.FocusAdapter {

    private final GamePanel owner;

    PanelFocusGained(GamePanel owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(java.awt.event.FocusEvent e) {
        // Only focus gain is forwarded; losing focus does nothing here.
        this.owner.onFocusGained(e);
    }
}
