package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to {@code onFocusRefresh9}.
 */
class MainNumberField9SecondFocusListener extends FocusAdapter {

	private final NumberEntryDialog owner;

	MainNumberField9SecondFocusListener(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.onFocusRefresh9(e);
	}
}
