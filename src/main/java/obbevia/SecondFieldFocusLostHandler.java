package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to the same {@code onFirstInputFocus}
 * handler as the first field.
 */
class SecondFieldFocusLostHandler extends FocusAdapter {

	private final TicketEditorDialog owner;

	SecondFieldFocusLostHandler(TicketEditorDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onFirstInputFocus(e);
	}
}
