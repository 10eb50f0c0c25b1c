package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Runs {@code onAmountFocusLost} for the third tier field, without an event.
 */
class FourthGridFocusLostHandler extends FocusAdapter {

	private final EurolottoEntryDialog owner;

	FourthGridFocusLostHandler(EurolottoEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onAmountFocusLost(EurolottoEntryDialog.getTierField3(owner), (FocusEvent) null);
	}
}
