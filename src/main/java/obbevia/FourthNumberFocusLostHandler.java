package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onFourthNumberFocusLost}.
 */
class FourthNumberFocusLostHandler extends FocusAdapter {

	private final EurolottoEntryDialog owner;

	FourthNumberFocusLostHandler(EurolottoEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onFourthNumberFocusLost(e);
	}
}
