package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onPanelFocusLost}.
 */
class PanelFocusLostHandler extends FocusAdapter {

	private final NumberEntryDialog owner;

	PanelFocusLostHandler(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onPanelFocusLost(e);
	}
}
