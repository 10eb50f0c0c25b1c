package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onGroupFocusLost}.
 */
class GroupFocusLostHandler extends FocusAdapter {

	private final NumberEntryDialog owner;

	GroupFocusLostHandler(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onGroupFocusLost(e);
	}
}
