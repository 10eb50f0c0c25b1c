/*
 * Routes one component's focus-gained events to its NumberEntryDialog, event included; the owner
 * is set once, and focus loss is ignored.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to {@code onFocusRefresh6}.
 */
class YearFocusGainedHandler extends FocusAdapter {

	private final NumberEntryDialog owner;

	YearFocusGainedHandler(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.onFocusRefresh6(e);
	}
}
