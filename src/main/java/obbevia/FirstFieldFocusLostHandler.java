/*
 * Adapts a TicketEditorDialog input for AWT focus listening; only losing focus triggers the
 * dialog, which gets the original event.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onFirstInputFocus}.
 */
class FirstFieldFocusLostHandler extends FocusAdapter {

	private final TicketEditorDialog owner;

	FirstFieldFocusLostHandler(TicketEditorDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onFirstInputFocus(e);
	}
}
