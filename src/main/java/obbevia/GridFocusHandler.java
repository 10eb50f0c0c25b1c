package obbevia;

/**
 * Forwards focus gain and focus loss events from results-panel grids to the owning panel.
 */
class GridFocusHandler extends java.awt.event.FocusAdapter {

    private final ResultsPanel owner;

    GridFocusHandler(ResultsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(java.awt.event.FocusEvent e) {
        // Both focus gain and loss are forwarded to the panel, each with its own event.
        this.owner.onFocusGained(e);
    }

    @Override
    public void focusLost(java.awt.event.FocusEvent e) {
        this.owner.onFocusLost(e);
    }
}
