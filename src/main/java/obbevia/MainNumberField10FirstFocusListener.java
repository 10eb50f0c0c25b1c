package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onFieldFocus10}.
 */
class MainNumberField10FirstFocusListener extends FocusAdapter {

	private final NumberEntryDialog owner;

	MainNumberField10FirstFocusListener(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onFieldFocus10(e);
	}
}
