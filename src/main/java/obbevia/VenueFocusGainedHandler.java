/*
 * Triggers a NumberEntryDialog method as the watched component gains focus, forwarding the event
 * object; losing focus has no effect here.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to {@code onFocusRefresh5}.
 */
class VenueFocusGainedHandler extends FocusAdapter {

	private final NumberEntryDialog owner;

	VenueFocusGainedHandler(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.onFocusRefresh5(e);
	}
}
