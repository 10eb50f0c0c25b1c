/*
 * Wires a EurolottoEntryDialog number field's focus loss to the dialog, event included;
 * FocusAdapter supplies the empty focusGained, so gaining focus does nothing.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onNumberField4FocusLost}.
 */
class ThirdNumberFocusLostHandler extends FocusAdapter {

	private final EurolottoEntryDialog owner;

	ThirdNumberFocusLostHandler(EurolottoEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onNumberField4FocusLost(e);
	}
}
