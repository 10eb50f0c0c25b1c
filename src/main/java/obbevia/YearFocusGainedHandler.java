package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to {@code onYearFocusGained}.
 */
class YearFocusGainedHandler extends FocusAdapter {

	private final NumberEntryDialog owner;

	YearFocusGainedHandler(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.onYearFocusGained(e);
	}
}
