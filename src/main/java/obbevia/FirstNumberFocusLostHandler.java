/*
 * Bridges an AWT focus-lost event from a number field to the owning EurolottoEntryDialog, which
 * receives the event; gaining focus does nothing here.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onNumberField2FocusLost}.
 */
class FirstNumberFocusLostHandler extends FocusAdapter {

	private final EurolottoEntryDialog owner;

	FirstNumberFocusLostHandler(EurolottoEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onNumberField2FocusLost(e);
	}
}
