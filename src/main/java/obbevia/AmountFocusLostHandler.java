package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onAmountFocusLost}.
 */
class AmountFocusLostHandler extends FocusAdapter {

	private final NumberEntryDialog owner;

	AmountFocusLostHandler(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onAmountFocusLost(e);
	}
}
