package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onThirdNumberFocusLost}.
 */
class ThirdNumberFocusLostHandler extends FocusAdapter {

	private final EurolottoEntryDialog owner;

	ThirdNumberFocusLostHandler(EurolottoEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onThirdNumberFocusLost(e);
	}
}
