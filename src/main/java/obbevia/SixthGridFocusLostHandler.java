package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Runs {@code onAmountFocusLost} for the fifth tier field, without an event.
 */
class SixthGridFocusLostHandler extends FocusAdapter {

	private final EurolottoEntryDialog owner;

	SixthGridFocusLostHandler(EurolottoEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onAmountFocusLost(EurolottoEntryDialog.getTierField5(owner), (FocusEvent) null);
	}
}
