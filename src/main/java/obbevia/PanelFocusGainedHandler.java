/*
 * Calls into the owning NumberEntryDialog each time the component gains focus, forwarding the
 * event; losing focus runs FocusAdapter's empty method.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to {@code onFocusRefresh2}.
 */
class PanelFocusGainedHandler extends FocusAdapter {

	private final NumberEntryDialog owner;

	PanelFocusGainedHandler(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.onFocusRefresh2(e);
	}
}
