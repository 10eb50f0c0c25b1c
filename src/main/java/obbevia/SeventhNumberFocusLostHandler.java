/*
 * Listens for a number field losing focus and lets the owning EurolottoEntryDialog handle it with
 * the original event; nothing happens on focus gain.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onNumberField7FocusLost}.
 */
class SeventhNumberFocusLostHandler extends FocusAdapter {

	private final EurolottoEntryDialog owner;

	SeventhNumberFocusLostHandler(EurolottoEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onNumberField7FocusLost(e);
	}
}
