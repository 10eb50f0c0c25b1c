/*
 * Keeps a fixed reference to its NumberEntryDialog and calls it whenever the watched component
 * loses focus, with the same event.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onFieldFocus3}.
 */
class HeaderFocusLostHandler extends FocusAdapter {

	private final NumberEntryDialog owner;

	HeaderFocusLostHandler(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onFieldFocus3(e);
	}
}
