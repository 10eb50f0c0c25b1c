/*
 * Adapts a EurolottoEntryDialog field for focus-lost notification, handing each event to the
 * dialog unchanged; the adapter carries only its owner.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onYearFocusLost}.
 */
class SixthNumberFocusLostHandler extends FocusAdapter {

	private final EurolottoEntryDialog owner;

	SixthNumberFocusLostHandler(EurolottoEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onYearFocusLost(e);
	}
}
