/*
 * Delegates a NumberEntryDialog field's focus loss to the dialog, event included; the adapter
 * itself holds only the owner reference.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onFieldFocus4}.
 */
class MonthFocusLostHandler extends FocusAdapter {

	private final NumberEntryDialog owner;

	MonthFocusLostHandler(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onFieldFocus4(e);
	}
}
