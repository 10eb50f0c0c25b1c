/*
 * Connects a field in NumberEntryDialog to that dialog's focus-lost logic, forwarding the event
 * untouched; other focus events are ignored.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onFieldFocus2}.
 */
class GroupFocusLostHandler extends FocusAdapter {

	private final NumberEntryDialog owner;

	GroupFocusLostHandler(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onFieldFocus2(e);
	}
}
