package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to {@code onFocusRefresh10}.
 */
class MainNumberField10SecondFocusListener extends FocusAdapter {

	private final NumberEntryDialog owner;

	MainNumberField10SecondFocusListener(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.onFocusRefresh10(e);
	}
}
