package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onFieldFocus12}.
 */
class MainNumberField12FocusListener extends FocusAdapter {

	private final NumberEntryDialog owner;

	MainNumberField12FocusListener(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onFieldFocus12(e);
	}
}
