package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to {@code onVenueFocusGained}.
 */
class VenueFocusGainedHandler extends FocusAdapter {

	private final NumberEntryDialog owner;

	VenueFocusGainedHandler(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.onVenueFocusGained(e);
	}
}
