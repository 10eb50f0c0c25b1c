package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onFocusRefresh14}.
 */
class BonusFieldSecondFocusListener extends FocusAdapter {

	private final NumberEntryDialog owner;

	BonusFieldSecondFocusListener(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onFocusRefresh14(e);
	}
}
