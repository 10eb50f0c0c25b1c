/*
 * Hooks a NumberEntryDialog method to focus arriving at a component; the event passes through
 * unchanged, and focusLost keeps FocusAdapter's empty body.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to {@code onFocusRefresh7}.
 */
class BallFocusGainedHandler extends FocusAdapter {

	private final NumberEntryDialog owner;

	BallFocusGainedHandler(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.onFocusRefresh7(e);
	}
}
