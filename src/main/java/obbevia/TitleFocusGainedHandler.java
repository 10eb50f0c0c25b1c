/*
 * Calls back into the owning NumberEntryDialog when the component gains focus, with the event
 * unchanged; focusLost stays FocusAdapter's empty default.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to {@code onFocusRefresh8}.
 */
class TitleFocusGainedHandler extends FocusAdapter {

	private final NumberEntryDialog owner;

	TitleFocusGainedHandler(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.onFocusRefresh8(e);
	}
}
