/*
 * Passes a EurolottoEntryDialog number field's focus-lost event straight to the dialog; the owner
 * is fixed at construction, and gaining focus is ignored.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onNumberField3FocusLost}.
 */
class SecondNumberFocusLostHandler extends FocusAdapter {

	private final EurolottoEntryDialog owner;

	SecondNumberFocusLostHandler(EurolottoEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onNumberField3FocusLost(e);
	}
}
