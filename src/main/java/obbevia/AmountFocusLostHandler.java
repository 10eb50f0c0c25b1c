package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onFieldFocus8}.
 */
class AmountFocusLostHandler extends FocusAdapter {

	private final NumberEntryDialog owner;

	AmountFocusLostHandler(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onFieldFocus8(e);
	}
}
