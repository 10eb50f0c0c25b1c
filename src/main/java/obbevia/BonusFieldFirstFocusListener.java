package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to {@code onFocusRefresh13}.
 */
class BonusFieldFirstFocusListener extends FocusAdapter {

	private final NumberEntryDialog owner;

	BonusFieldFirstFocusListener(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.onFocusRefresh13(e);
	}
}
