package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onFieldFocus11}.
 */
class MainNumberField11FirstFocusListener extends FocusAdapter {

	private final NumberEntryDialog owner;

	MainNumberField11FirstFocusListener(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onFieldFocus11(e);
	}
}
