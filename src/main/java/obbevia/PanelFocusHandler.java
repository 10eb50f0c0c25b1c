package obbevia;

/**
 * Forwards record dialog panel focus gain and loss events to the owning dialog.
 */
class PanelFocusHandler extends java.awt.event.FocusAdapter {

    private final RecordDialog owner;

    PanelFocusHandler(RecordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(java.awt.event.FocusEvent e) {
        // Gain and loss both reach the dialog, each paired with its own event object.
        this.owner.onFocusGained(e);
    }

    @Override
    public void focusLost(java.awt.event.FocusEvent e) {
        this.owner.onFocusLost(e);
    }
}
