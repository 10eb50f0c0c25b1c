/*
 * Routes one EurolottoEntryDialog number field's focus loss to its dialog, passing the event
 * object as received; focusGained stays FocusAdapter's no-op.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onNumberField6FocusLost}.
 */
class FifthNumberFocusLostHandler extends FocusAdapter {

	private final EurolottoEntryDialog owner;

	FifthNumberFocusLostHandler(EurolottoEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onNumberField6FocusLost(e);
	}
}
