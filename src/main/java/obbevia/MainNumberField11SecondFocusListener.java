package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to {@code onFocusRefresh11}.
 */
class MainNumberField11SecondFocusListener extends FocusAdapter {

	private final NumberEntryDialog owner;

	MainNumberField11SecondFocusListener(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.onFocusRefresh11(e);
	}
}
