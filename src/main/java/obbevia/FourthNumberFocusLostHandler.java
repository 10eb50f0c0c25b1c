/*
 * Binds a number field's focus loss to a EurolottoEntryDialog method, which receives the original
 * event; the adapter keeps no state beyond its owner.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onNumberField5FocusLost}.
 */
class FourthNumberFocusLostHandler extends FocusAdapter {

	private final EurolottoEntryDialog owner;

	FourthNumberFocusLostHandler(EurolottoEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onNumberField5FocusLost(e);
	}
}
