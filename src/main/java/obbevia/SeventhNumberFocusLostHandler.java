package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onSeventhNumberFocusLost}.
 */
class SeventhNumberFocusLostHandler extends FocusAdapter {

	private final EurolottoEntryDialog owner;

	SeventhNumberFocusLostHandler(EurolottoEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onSeventhNumberFocusLost(e);
	}
}
