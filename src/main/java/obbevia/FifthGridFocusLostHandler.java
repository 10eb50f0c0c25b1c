package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Runs {@code onAmountFocusLost} for the fourth tier field, without an event.
 */
class FifthGridFocusLostHandler extends FocusAdapter {

	private final EurolottoEntryDialog owner;

	FifthGridFocusLostHandler(EurolottoEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onAmountFocusLost(EurolottoEntryDialog.getTierField4(owner), (FocusEvent) null);
	}
}
